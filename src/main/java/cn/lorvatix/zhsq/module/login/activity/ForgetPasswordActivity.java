/*
 * Runs the password reset screen: the user enters a phone number, asks for a verification code,
 * then sends the code and a new password. A code request first checks the phone format, then asks
 * LoginManager whether the number is registered, and only then starts the resend countdown and
 * requests the code. The "next" button checks only the new password's strength before sending
 * phone, code and password together. All server replies come back through (ok, msg) callbacks that
 * show a toast, and a successful reset closes the screen.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.TimeCount;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True while the password is masked, so the first tap on the eye icon reveals it; each tap
     * flips the value after the field and icon are switched.
     */
    private boolean isLook = true;
    /**
     * Built once in initViews and tied to the code button, so getCode can start it and onDestroy
     * can cancel it.
     */
    TimeCount timeCount;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.img_look_pwd)
    ImageView img_look_pwd;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftBtn(R.mipmap.btn_back_black, getString(R.string.return_to_login));
        setTitle("");
        // The two numbers are passed straight to TimeCount together with the button it drives.
        timeCount = new TimeCount(60000, 1000, tv_get_code);
    }

    @OnClick({R.id.tv_get_code, R.id.img_look_pwd, R.id.btn_next})
    @Override
    public void onClick(View v) {
        // Clicks that isFastClick flags are dropped before any request is sent.
        if (isFastClick()) {
            return;
        }
        // Hides the keyboard for the activity SytActivityManager reports, which is not necessarily
        // this one.
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.tv_get_code:
                // An invalid number stops here, so neither the registration check nor the
                // countdown runs.
                if (!StringUtils.isPhoneNumber(edt_phone.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                // No code is requested directly; oauthExist calls getCode only when the number is
                // known.
                oauthExist();
                break;
            case R.id.btn_next:
                changePassword();
                break;
            case R.id.img_look_pwd:
                if (isLook) {
                    img_look_pwd.setImageResource(R.mipmap.icon_look);
                    // HideReturnsTransformationMethod shows the typed characters as plain text,
                    // while PasswordTransformationMethod below masks them again.
                    edt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_look_pwd.setImageResource(R.mipmap.icon_un_look);
                    edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isLook = !isLook;
                break;
            default:
                break;
        }
    }

    /**
     * 判断用户手机号是否存在
     */
    private void oauthExist() {
        // An unregistered number gets a toast and no code request, so the countdown does not
        // start.
        LoginManager.getInstance().oauthExist(edt_phone.getText().toString(), (ok, msg) -> {
            if (ok) {
                getCode();
            } else {
                ToastUtil.show(getString(R.string.this_phone_number_is_not_registered));
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The countdown starts before the request, so the button is counting down even if the
        // request then fails.
        timeCount.start();
        LoginManager.getInstance().getCode(edt_phone.getText().toString(), (ok, msg) -> {
            if (ok) {
                ToastUtil.show(getString(R.string.verification_code_sent_successfully));
            } else {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that may still be running so it does not keep updating the button
        // after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 忘记密码
     */
    private void changePassword() {
        // Only the new password is checked here; the phone number and code are sent as entered.
        if (!StringUtils.isStrongPassword(edt_pwd.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_the_correct_password_format));
            return;
        }
        // The waiting indicator is hidden at the start of the callback, on both success and
        // failure.
        showWaiting(null);
        LoginManager.getInstance().forgetPassword(edt_phone.getText().toString(), edt_code.getText().toString(),
                edt_pwd.getText().toString(), (ok, msg) -> {
                    hideWaiting();
                    if (ok) {
                        ToastUtil.show(getString(R.string.successfully_modified));
                        // Closes this screen after a successful reset, leaving whatever screen was
                        // open before it.
                        finish();
                    } else {
                        ToastUtil.show(msg);
                    }
                });
    }
}
