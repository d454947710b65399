/*
 * Connects MyHouseApplyDetailActivity's annotated view fields to views in a layout tree, routes
 * the cancel button's clicks to its onClick, and undoes all of this in unbind. The constructors
 * look up each view by id and fail if a required view is missing or of the wrong type. unbind may
 * run only once, after which the activity's view fields are null.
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

public class MyHouseApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyHouseApplyDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener installed on it.
   */
  private View btnCancelView;

  @UiThread
  public MyHouseApplyDetailActivity_ViewBinding(MyHouseApplyDetailActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseApplyDetailActivity_ViewBinding(final MyHouseApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_refuse_reason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tv_refuse_reason'", TextView.class);
    target.ll_attach = Utils.findRequiredViewAsType(source, R.id.ll_attach, "field 'll_attach'", LinearLayout.class);
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'img_face'", ImageView.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.lin_refuse_reason = Utils.findRequiredViewAsType(source, R.id.lin_refuse_reason, "field 'lin_refuse_reason'", LinearLayout.class);
    target.line_reason = Utils.findRequiredView(source, R.id.line_reason, "field 'line_reason'");
    target.line_attach = Utils.findRequiredView(source, R.id.line_attach, "field 'line_attach'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity's
    // onClick, which switches on the view id.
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
    MyHouseApplyDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_house_name = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_refuse_reason = null;
    target.ll_attach = null;
    target.img_face = null;
    target.lin_top = null;
    target.lin_refuse_reason = null;
    target.line_reason = null;
    target.line_attach = null;
    target.btn_cancel = null;

    // Remove the listener so the button no longer reaches the activity through it.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
