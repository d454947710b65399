/*
 * Binds RegisterActivity's fields to views from its layout and routes clicks on the code button,
 * the eye icon and the next button to the activity's onClick; unbind undoes all of it. Each lookup
 * uses the required-view helpers, which throw an exception naming the field when the id is missing
 * or has the wrong type. The click listeners are debouncing ones, so tap bursts are filtered
 * before the activity's own isFastClick check. The three clickable views are kept in fields so
 * that unbind can remove their listeners.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;
  private View tvGetCodeView;
  private View imgLookPwdView;
  private View btnNextView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.cbTip = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'cbTip'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_look_pwd, "field 'img_look_pwd' and method 'onClick'");
    target.img_look_pwd = Utils.castView(view, R.id.img_look_pwd, "field 'img_look_pwd'", ImageView.class);
    imgLookPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_next has no field in the activity; only its click is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    RegisterActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.edt_pwd = null;
    target.edt_code = null;
    target.tv_get_code = null;
    target.tvTip = null;
    target.cbTip = null;
    target.img_look_pwd = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // listeners.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    imgLookPwdView.setOnClickListener(null);
    imgLookPwdView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
