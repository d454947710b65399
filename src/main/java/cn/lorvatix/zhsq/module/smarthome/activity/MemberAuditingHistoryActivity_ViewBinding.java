/*
 * Connects MemberAuditingHistoryActivity's lv_history field to the GpListView in its layout, and
 * clears it again on unbind. The lookup throws if the view is missing or has another type, and a
 * second unbind throws because the target is already null.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MemberAuditingHistoryActivity_ViewBinding implements Unbinder {
  private MemberAuditingHistoryActivity target;

  @UiThread
  public MemberAuditingHistoryActivity_ViewBinding(MemberAuditingHistoryActivity target) {
    // The root is the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAuditingHistoryActivity_ViewBinding(MemberAuditingHistoryActivity target,
      View source) {
    this.target = target;

    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAuditingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_history = null;
  }
}
