/*
 * Connects TelListActivity's lv_list field to the R.id.lv_list view and clears it again on unbind.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class TelListActivity_ViewBinding implements Unbinder {
  private TelListActivity target;

  @UiThread
  public TelListActivity_ViewBinding(TelListActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelListActivity_ViewBinding(TelListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a GpListView.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", GpListView.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    TelListActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
