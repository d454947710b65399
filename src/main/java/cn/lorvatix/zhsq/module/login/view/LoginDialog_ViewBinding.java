/*
 * ButterKnife binding for LoginDialog. The constructor finds both views by id, stores them in the
 * dialog's fields and installs debouncing click listeners that forward to LoginDialog.onClick;
 * unbind reverses all of this, and it can run only once.
 */
package cn.lorvatix.zhsq.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View btnRetrievePwdView;

  private View ivCloseView;

  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target) {
    // With no explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd, "field 'btnRetrievePwd' and method 'onClick'");
    target.btnRetrievePwd = Utils.findRequiredViewAsType(view, R.id.btn_retrieve_pwd, "field 'btnRetrievePwd'", Button.class);
    // The raw view is kept so that unbind can detach its listener later.
    btnRetrievePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    LoginDialog target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetrievePwd = null;
    target.ivClose = null;

    btnRetrievePwdView.setOnClickListener(null);
    btnRetrievePwdView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
