/*
 * Change-password screen: the old password must be non-blank and the new one must pass
 * StringUtils.isStrongPassword before LoginManager.changePassword is called. After a successful
 * change the screen sends a logout request and, if that also succeeds, calls
 * LoginManager.logout(false). Two eye icons switch each password field between masked and plain
 * text, with isOldLook and isNewLook holding what the next tap will do.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

import callback.ResultCallback;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.edt_new_pwd)
  EditText edt_new_pwd;

  @BindView(R.id.edt_old_pwd)
  EditText edt_old_pwd;

  @BindView(R.id.img_look_old_pwd)
  ImageView img_look_old_pwd;

  @BindView(R.id.img_look_new_pwd)
  ImageView img_look_new_pwd;

  /** 下次点击时是否显示原密码 */
  private boolean isOldLook = true;

  /** 下次点击时是否显示新密码 */
  private boolean isNewLook = true;

  /**
   * Validation runs in order, old password first and then new-password strength. The first failure
   * shows its toast and nothing is sent.
   */
  private void changePassword() {
    if (StringUtils.isBlank(edt_old_pwd.getText().toString())) {
      ToastUtil.show(getString(R.string.please_enter_the_original_password));
      return;
    }
    if (!StringUtils.isStrongPassword(edt_new_pwd.getText().toString())) {
      ToastUtil.show(getString(R.string.please_enter_the_correct_password_format));
      return;
    }
    showWaiting(null);
    LoginManager.getInstance()
        .changePassword(
            edt_old_pwd.getText().toString(),
            edt_new_pwd.getText().toString(),
            new ResultCallback<Boolean, String>() {
              @Override
              public void run(Boolean success, String msg) {
                hideWaiting();
                if (success) {
                  ToastUtil.show(getString(R.string.successfully_modified));
                  // A successful change does not keep the session: logout() sends a logout request
                  // right away, with its own waiting indicator.
                  logout();
                } else {
                  ToastUtil.show(msg);
                }
              }
            });
  }

  private void logout() {
    showWaiting(null);
    LoginManager.getInstance()
        .logout(
            new ResultCallback<Boolean, String>() {
              @Override
              public void run(Boolean success, String msg) {
                hideWaiting();
                if (success) {
                  // The local logout with false runs only after the logout request succeeds; on
                  // failure only msg is shown.
                  LoginManager.getInstance().logout(false);
                } else {
                  ToastUtil.show(msg);
                }
              }
            });
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_change_password;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("");
  }

  @OnClick({R.id.img_look_old_pwd, R.id.img_look_new_pwd, R.id.btn_submit})
  @Override
  public void onClick(View view) {
    // The keyboard is hidden on every click, including the eye toggles.
    KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());

    switch (view.getId()) {
      case R.id.img_look_old_pwd: // 是否显示密码
        {
          // Example: the first tap, with isOldLook true, shows the text through
          // HideReturnsTransformationMethod with the look icon. The flag then flips, so the next
          // tap masks the text again with PasswordTransformationMethod.
          if (isOldLook) {
            img_look_old_pwd.setImageResource(R.mipmap.icon_look);
            edt_old_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          } else {
            img_look_old_pwd.setImageResource(R.mipmap.icon_un_look);
            edt_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          isOldLook = !isOldLook;
        }
        break;
      case R.id.img_look_new_pwd: // 是否显示密码
        {
          // Same toggle for the new password, driven by isNewLook.
          if (isNewLook) {
            img_look_new_pwd.setImageResource(R.mipmap.icon_look);
            edt_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          } else {
            img_look_new_pwd.setImageResource(R.mipmap.icon_un_look);
            edt_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          isNewLook = !isNewLook;
        }
        break;
      case R.id.btn_submit:
        changePassword();
        break;
    }
  }
}
