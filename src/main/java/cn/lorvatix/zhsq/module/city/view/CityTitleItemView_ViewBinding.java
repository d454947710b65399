/*
 * Finds CityTitleItemView's single title view by id inside a source view and stores it. The lookup
 * fails if the view is missing, and unbind clears the field again.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class CityTitleItemView_ViewBinding implements Unbinder {
  private CityTitleItemView target;

  @UiThread
  public CityTitleItemView_ViewBinding(CityTitleItemView target) {
    // The header view is its own search root.
    this(target, target);
  }

  @UiThread
  public CityTitleItemView_ViewBinding(CityTitleItemView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityTitleItemView target = this.target;
    // Target is nulled on the first call, so unbinding twice throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
