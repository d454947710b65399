/*
 * Assigns the activity's lv_house field from a layout tree and clears it again in unbind. Binding
 * fails if that view is missing or is not a GpListView, and unbind throws if it is called a second
 * time.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MyHouseApplyHistoryActivity_ViewBinding implements Unbinder {
  private MyHouseApplyHistoryActivity target;

  @UiThread
  public MyHouseApplyHistoryActivity_ViewBinding(MyHouseApplyHistoryActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseApplyHistoryActivity_ViewBinding(MyHouseApplyHistoryActivity target, View source) {
    this.target = target;

    target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseApplyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_house = null;
  }
}
