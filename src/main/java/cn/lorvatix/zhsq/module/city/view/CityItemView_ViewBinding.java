/*
 * Finds CityItemView's title and divider by id inside a source view and stores them in its fields.
 * Each lookup fails if the view is missing, and unbind clears both fields again.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class CityItemView_ViewBinding implements Unbinder {
  private CityItemView target;

  @UiThread
  public CityItemView_ViewBinding(CityItemView target) {
    // Uses the item view itself as the root to search for child views.
    this(target, target);
  }

  @UiThread
  public CityItemView_ViewBinding(CityItemView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CityItemView target = this.target;
    // Because target is set to null on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.vv_line = null;
  }
}
