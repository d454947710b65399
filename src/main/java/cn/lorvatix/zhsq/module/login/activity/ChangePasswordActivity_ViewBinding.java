/*
 * Connects ChangePasswordActivity to its layout. The two password fields and two eye icons are
 * found in the window decor view and stored in the activity. The two icons and btn_submit get
 * listeners that pass the clicked view to onClick. A missing id or wrong type throws during
 * construction. unbind nulls the four fields, detaches the three listeners and rejects a second
 * call.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View imgLookOldPwdView;
  private View imgLookNewPwdView;
  private View btnSubmitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.edt_new_pwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edt_new_pwd'", EditText.class);
    target.edt_old_pwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edt_old_pwd'", EditText.class);
    View view;
    // Each clickable view is cast into its activity field and also kept in a private field here,
    // because unbind needs it after the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.img_look_old_pwd, "field 'img_look_old_pwd' and method 'onClick'");
    target.img_look_old_pwd = Utils.castView(view, R.id.img_look_old_pwd, "field 'img_look_old_pwd'", ImageView.class);
    imgLookOldPwdView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.img_look_new_pwd, "field 'img_look_new_pwd' and method 'onClick'");
    target.img_look_new_pwd = Utils.castView(view, R.id.img_look_new_pwd, "field 'img_look_new_pwd'", ImageView.class);
    imgLookNewPwdView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // btn_submit has no activity field, so btnSubmitView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared first, so any later unbind call fails fast with IllegalStateException
    // instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_new_pwd = null;
    target.edt_old_pwd = null;
    target.img_look_old_pwd = null;
    target.img_look_new_pwd = null;

    imgLookOldPwdView.setOnClickListener(null);
    imgLookOldPwdView = null;
    imgLookNewPwdView.setOnClickListener(null);
    imgLookNewPwdView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
