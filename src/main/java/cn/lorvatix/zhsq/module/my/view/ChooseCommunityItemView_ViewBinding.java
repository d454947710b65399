/*
 * Binds the name text and the type icon of a ChooseCommunityItemView to its fields and clears them
 * on unbind. Both lookups are required, so an item layout lacking either id fails when the binding
 * is created.
 */
package cn.lorvatix.zhsq.module.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ChooseCommunityItemView_ViewBinding implements Unbinder {
  private ChooseCommunityItemView target;

  @UiThread
  public ChooseCommunityItemView_ViewBinding(ChooseCommunityItemView target) {
    // The item view is both target and root, so the lookups search within the item view itself
    // rather than a window.
    this(target, target);
  }

  @UiThread
  public ChooseCommunityItemView_ViewBinding(ChooseCommunityItemView target, View source) {
    this.target = target;

    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommunityItemView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_name = null;
    target.img_type = null;
  }
}
