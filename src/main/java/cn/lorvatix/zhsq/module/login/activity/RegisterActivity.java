/*
 * Registration screen: the user enters a phone number, asks for a verification code, then enters
 * the code and a password, and must tick the agreement checkbox before either request is sent. A
 * code request first asks LoginManager whether the number is already registered, and asks for a
 * code only when it is not. A successful send starts timeCount, which is cancelled in onDestroy.
 * Registration checks the three inputs locally and shows a waiting indicator during the call. On
 * success it stores agreement and closes the screen from a dialog; the checkbox is reloaded from
 * that stored flag on each onResume.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.TimeCount;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.renrimex.utils.StringUtils;
import com.renrimex.utils.KeyboardUtils;

import callback.ResultCallback;

/**
 * Implements View.OnClickListener so one onClick serves the three views the binding class wires
 * up.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.cb_tip)
    CheckBox cbTip;
    @BindView(R.id.img_look_pwd)
    ImageView img_look_pwd;

    /**
     * Decides what the next tap on img_look_pwd does: while true the tap reveals the password,
     * while false it masks it. It starts true, so the first tap reveals.
     */
    private boolean isLook = true;
    /**
     * Created in initViews with tv_get_code, so it is null until then; started only after a code
     * is sent successfully.
     */
    TimeCount timeCount;

    /**
     * Gate for both the code request and registration: returns true only when cbTip is ticked;
     * otherwise it shows a toast asking the user to accept the agreements and returns false.
     */
    private boolean checkAuth() {
        if (cbTip.isChecked()) return true;
        else ToastUtil.show("请勾选阅读并同意《用户协议》和《隐私政策》");
        return false;
    }

    /**
     * Reached only from oauthExist once the number is found unregistered. On success it starts
     * timeCount on the code button; otherwise it shows the message passed back.
     */
    private void getCode() {
        LoginManager.getInstance().getCode(edt_phone.getText().toString(), new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean ok, String message) {
                if (ok) {
                    timeCount.start();
                    ToastUtil.show(getString(R.string.verification_code_sent_successfully));
                } else ToastUtil.show(message);
            }
        });
    }

    /**
     * ok == true means the number is already registered, so a toast is shown and no code is
     * requested; every other result falls through to getCode.
     */
    private void oauthExist() {
        LoginManager.getInstance().oauthExist(edt_phone.getText().toString(), new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean ok, String message) {
                if (ok) {
                    ToastUtil.show(getString(R.string.this_phone_number_is_already_registered));
                } else getCode();
            }
        });
    }

    /**
     * Checks in order that the phone is not blank, the code is not blank and the password passes
     * isStrongPassword. The first failure shows its toast and returns before anything is sent. The
     * phone format is checked only on the code-request path, not here.
     */
    private void register() {
        if (StringUtils.isBlank(edt_phone.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_phone_number));
            return;
        }
        if (StringUtils.isBlank(edt_code.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_verification_code));
            return;
        }
        if (!StringUtils.isStrongPassword(edt_pwd.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_the_correct_password_format));
            return;
        }
        // hideWaiting runs in the callback before ok is tested, so the indicator closes on success
        // and on failure alike.
        showWaiting(null);
        LoginManager.getInstance().register(edt_phone.getText().toString(),
                edt_pwd.getText().toString(), edt_code.getText().toString(), new ResultCallback<Boolean, String>() {
                    @Override
                    public void run(Boolean ok, String message) {
                        hideWaiting();
                        if (ok) {
                            // Stores agreement so onResume ticks the checkbox the next time this
                            // screen resumes.
                            LoginManager.getInstance().setAgreed(true);
                            // Both the dialog button and cancelling the dialog finish this
                            // activity, so either way the user leaves the screen.
                            DialogUtil.alert(getString(R.string.registration_success), getString(R.string.go_to_login), new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog dialog, int which) {
                                    finish();
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setLeftBtn(R.mipmap.btn_back_black, getString(R.string.return_to_login));
        setTitle("");
        // Takes 60000, 1000 and the code button; it must exist before the first code request,
        // since getCode starts it.
        timeCount = new TimeCount(60000, 1000, tv_get_code);
        // Builds the tip text as a gray lead-in followed by two blue clickable spans. Each span
        // opens WebViewActivity with a title and the page for the user agreement or the privacy
        // policy.
        SpanUtils
                .with(tvTip)
                .append(getString(R.string.register_means_you_have_agreed))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
                .append(getString(R.string.user_agreement2))
                .setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.community-app.example/UserAgreement.html");
                    }
                })
                .append(getString(R.string.and))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
                .append(getString(R.string.privacy_agreement2))
                .setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.community-app.example/PrivacyAgreement.html");
                    }
                })
                .create();
        // The checkbox label repeats the same two links after its own lead-in string.
        SpanUtils
                .with(cbTip)
                .append(getString(R.string.agreed))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
                .append(getString(R.string.user_agreement2))
                .setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.community-app.example/UserAgreement.html");
                    }
                })
                .append(getString(R.string.and))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
                .append(getString(R.string.privacy_agreement2))
                .setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.community-app.example/PrivacyAgreement.html");
                    }
                })
                .create();
    }

    /**
     * Every tap first passes isFastClick, which drops rapid repeats, and then the keyboard is
     * hidden, before the view id picks the action.
     */
    @Override
    @OnClick({R.id.tv_get_code, R.id.img_look_pwd, R.id.btn_next})
    public void onClick(View v) {
        if (isFastClick()) return;
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            // Checks run in order: agreement, then phone format, then the already-registered check
            // inside oauthExist.
            case R.id.tv_get_code:
                if (!checkAuth()) return;
                if (!StringUtils.isPhoneNumber(edt_phone.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                oauthExist();
                break;
            case R.id.img_look_pwd:
                // Trace: isLook starts true, so tap one shows plain text with icon_look and sets
                // it false; tap two masks again with icon_un_look and sets it true.
                if (isLook) {
                    img_look_pwd.setImageResource(R.mipmap.icon_look);
                    edt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_look_pwd.setImageResource(R.mipmap.icon_un_look);
                    edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isLook = !isLook;
                break;
            case R.id.btn_next:
                // The agreement is checked here; register() then checks the fields.
                if (!checkAuth()) return;
                register();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a tick the user made but never stored is replaced by the stored
        // flag, for example after returning from an agreement page.
        cbTip.setChecked(LoginManager.getInstance().getAgreed());

    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews ran; cancelling keeps the timer from
        // running past the activity.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }
}
