/*
 * Finds the community row's name and distance labels by id inside a source view and stores them in
 * the row's fields. Each lookup fails if the label is missing or is not a TextView. unbind later
 * clears both fields.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class CommunityListItemView_ViewBinding implements Unbinder {
  private CommunityListItemView target;

  @UiThread
  public CommunityListItemView_ViewBinding(CommunityListItemView target) {
    // The row view is used as both target and search root.
    this(target, target);
  }

  @UiThread
  public CommunityListItemView_ViewBinding(CommunityListItemView target, View source) {
    this.target = target;

    // Both labels must exist in the row's layout, or binding fails at this point.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListItemView target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_distance = null;
  }
}
