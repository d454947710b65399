/*
 * Connects MemberAuditingDetailActivity's view fields to the views in its layout and sends clicks
 * on delete, refuse and pass to the activity's onClick. The constructor looks up each view by id
 * under a root view, and each required lookup throws if the view is missing or has the wrong type.
 * It keeps the three clickable views so that unbind can detach their listeners after clearing the
 * target's fields. The DebouncingOnClickListener wrappers suppress repeated clicks in quick
 * succession.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class MemberAuditingDetailActivity_ViewBinding implements Unbinder {
  private MemberAuditingDetailActivity target;

  /**
   * The three View fields are kept only so that unbind can remove their click listeners.
   */
  private View btnDeleteView;

  private View refuseView;

  private View passView;

  @UiThread
  public MemberAuditingDetailActivity_ViewBinding(MemberAuditingDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAuditingDetailActivity_ViewBinding(final MemberAuditingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_apply_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tv_apply_type'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'img_face'", ImageView.class);
    target.lin_apply = Utils.findRequiredViewAsType(source, R.id.lin_apply, "field 'lin_apply'", LinearLayout.class);
    // The delete button is looked up once and serves both as the btn_delete field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Refuse and pass have no field in the activity; only their click listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    passView = view;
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
    MemberAuditingDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_apply_type = null;
    target.tv_house_name = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_end_time = null;
    target.img_heads = null;
    target.img_face = null;
    target.lin_apply = null;
    target.btn_delete = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
