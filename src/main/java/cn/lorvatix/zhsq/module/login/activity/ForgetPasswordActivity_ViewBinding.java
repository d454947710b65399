/*
 * Connects ForgetPasswordActivity to its layout using the ButterKnife library. The constructor
 * looks up each bound view by id, stores it in the activity's fields, and gives the three
 * clickable views listeners that forward to the activity's onClick. unbind undoes all of this and
 * can run only once.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which lets a second unbind call be detected.
   */
  private ForgetPasswordActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewBtnNext;

  private View viewImgLookPwd;

  private View viewTvGetCode;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root for the search, so every id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewTvGetCode = view;
    // DebouncingOnClickListener wraps each forwarded click, separate from the activity's own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_look_pwd, "field 'img_look_pwd' and method 'onClick'");
    target.img_look_pwd = Utils.castView(view, R.id.img_look_pwd, "field 'img_look_pwd'", ImageView.class);
    viewImgLookPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_next has a click binding but no field, so only its listener is stored.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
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
    ForgetPasswordActivity target = this.target;
    // A second unbind call throws instead of quietly clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at views from this layout.
    target.edt_phone = null;
    target.edt_pwd = null;
    target.edt_code = null;
    target.tv_get_code = null;
    target.img_look_pwd = null;

    // Removes each listener so the views no longer call back into the activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewImgLookPwd.setOnClickListener(null);
    viewImgLookPwd = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
