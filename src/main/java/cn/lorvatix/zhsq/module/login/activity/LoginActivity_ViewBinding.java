/*
 * Connects LoginActivity to its layout using the ButterKnife library. The constructor finds each
 * view by id, assigns the activity's fields, and gives the five clickable views listeners that all
 * forward to the activity's single onClick, which switches on the view id. unbind clears the
 * fields and removes the listeners, and it may run only once.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * These five clickable views are kept only so unbind can remove their listeners later.
   */
  private View viewImgLookPwd;

  private View viewBtnLogin;

  private View viewTvForget;

  private View viewTvRegisiter;

  private View viewTvWxLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every bound id must be found in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    // img_look_pwd is both a field and a click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.img_look_pwd, "field 'img_look_pwd' and method 'onClick'");
    target.img_look_pwd = Utils.castView(view, R.id.img_look_pwd, "field 'img_look_pwd'", ImageView.class);
    viewImgLookPwd = view;
    // Each DebouncingOnClickListener forwards the click to target.onClick, where the view id
    // decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.cbTip = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'cbTip'", CheckBox.class);
    // btn_login, tv_regisiter, tv_forget and tv_wx_login only have click bindings, so no activity
    // field is set for them.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regisiter, "method 'onClick'");
    viewTvRegisiter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onClick'");
    viewTvWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all six view fields so the activity no longer holds views from this layout.
    target.edt_phone = null;
    target.edt_pwd = null;
    target.img_logo = null;
    target.img_look_pwd = null;
    target.tvTip = null;
    target.cbTip = null;

    // Removes each click listener before dropping the view, so later taps no longer reach the
    // activity.
    viewImgLookPwd.setOnClickListener(null);
    viewImgLookPwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegisiter.setOnClickListener(null);
    viewTvRegisiter = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvWxLogin.setOnClickListener(null);
    viewTvWxLogin = null;
  }
}
