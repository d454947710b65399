/*
 * Binds MaintainHistoryActivity's list field to the lv_history view, found under the window's
 * decor view unless another root is given, and clears the field again in unbind.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MaintainHistoryActivity_ViewBinding implements Unbinder {
  private MaintainHistoryActivity target;

  @UiThread
  public MaintainHistoryActivity_ViewBinding(MaintainHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainHistoryActivity_ViewBinding(MaintainHistoryActivity target, View source) {
    this.target = target;

    // Fails at bind time if lv_history is missing from the layout or is not a GpListView.
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainHistoryActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_history = null;
  }
}
