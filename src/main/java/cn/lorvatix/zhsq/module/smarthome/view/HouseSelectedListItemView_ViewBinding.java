/*
 * Implements ButterKnife's Unbinder for HouseSelectedListItemView. It finds tv_name by id and
 * assigns it to the target, and unbind nulls that field once.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class HouseSelectedListItemView_ViewBinding implements Unbinder {
  private HouseSelectedListItemView target;

  @UiThread
  public HouseSelectedListItemView_ViewBinding(HouseSelectedListItemView target) {
    // Uses the target view as the root for the lookup.
    this(target, target);
  }

  @UiThread
  public HouseSelectedListItemView_ViewBinding(HouseSelectedListItemView target, View source) {
    this.target = target;

    // Throws if tv_name is absent from source or is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSelectedListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws once target has been cleared here.
    this.target = null;

    target.tv_name = null;
  }
}
