/*
 * Implements ButterKnife's Unbinder for ChangeNowHouseItemView. The constructor looks up the two
 * TextViews by id and assigns them to the target's package-private fields. unbind later nulls
 * those fields, and it may be called only once.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ChangeNowHouseItemView_ViewBinding implements Unbinder {
  private ChangeNowHouseItemView target;

  @UiThread
  public ChangeNowHouseItemView_ViewBinding(ChangeNowHouseItemView target) {
    // The one-argument form searches for the child views inside the target view itself.
    this(target, target);
  }

  @UiThread
  public ChangeNowHouseItemView_ViewBinding(ChangeNowHouseItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so the layout must provide both ids.
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNowHouseItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind call throw.
    this.target = null;

    target.tv_house_name = null;
    target.tv_type = null;
  }
}
