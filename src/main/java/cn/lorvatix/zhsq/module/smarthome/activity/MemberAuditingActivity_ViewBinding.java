/*
 * Binds lv_family and routes clicks on the add-family button to MemberAuditingActivity.onClick,
 * then undoes both in unbind. The button uses a DebouncingOnClickListener, so rapid repeated taps
 * are collapsed before reaching onClick.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MemberAuditingActivity_ViewBinding implements Unbinder {
  private MemberAuditingActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View btnAddFamilyView;

  @UiThread
  public MemberAuditingActivity_ViewBinding(MemberAuditingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAuditingActivity_ViewBinding(final MemberAuditingActivity target, View source) {
    this.target = target;

    View view;
    target.lv_family = Utils.findRequiredViewAsType(source, R.id.lv_family, "field 'lv_family'", GpListView.class);
    // findRequiredView fails if the layout lacks btn_add_family, naming the onClick method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_add_family, "method 'onClick'");
    btnAddFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAuditingActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_family = null;

    // Detaching the listener drops its reference to the activity held through the final target
    // parameter.
    btnAddFamilyView.setOnClickListener(null);
    btnAddFamilyView = null;
  }
}
