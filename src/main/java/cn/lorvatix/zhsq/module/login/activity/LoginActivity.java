/*
 * Runs the sign-in screen: phone and password login, login through WeiChatUtil.auth, and links to
 * the register and forgot-password screens. Both login paths first require the agreement checkbox,
 * whose state is loaded from LoginManager in onResume and set to agreed after a successful login.
 * A password login is limited by a failure counter and time that LoginManager stores: three
 * failures lock it for five minutes. On first use, a dialog that cannot be cancelled asks the user
 * to accept the user agreement and privacy policy, and declining closes the screen.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;
import cn.lorvatix.zhsq.utils.WeiChatUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

import app.AppHolder;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_look_pwd)
    ImageView img_look_pwd;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.cb_tip)
    CheckBox cbTip;

    /**
     * True while the password is masked; the eye icon flips it after swapping the icon and the
     * field's display mode.
     */
    private boolean isLook = true;
    /**
     * Failure count copied from LoginManager in login() and written back to it after each failed
     * attempt.
     */
    int num = 0;
    /**
     * Time of the last failed attempt in milliseconds since the epoch, loaded from LoginManager
     * and updated on each failure.
     */
    long time = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        // A true "isLogout" extra means the user was sent here after being signed out, so a
        // "please log in again" alert is shown.
        boolean isLogOut = getIntent().getBooleanExtra("isLogout", false);
        if (isLogOut) {
            //提示重新登录
            edt_phone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.alert(getString(R.string.please_login_again), new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int mResult) {
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                }
            }, 500);
        }
        // Fills in the last phone number that LoginManager returns.
        edt_phone.setText(LoginManager.getInstance().getLoginPhone());
        img_logo.setImageResource(R.mipmap.ic_launcher);
        // Shows the first-use consent dialog before the spans are built, when LoginManager reports
        // it has not been accepted.
        show();
        // Builds the notice under the form from gray text and two blue clickable phrases, each
        // opening WebViewActivity with a title and a page address.
        SpanUtils.with(tvTip).append(getString(R.string.login_means_you_have_agreed)).setForegroundColor(ColorUtils.getColor(R.color.gray_bf)).append(getString(R.string.user_agreement2)).setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.portal.example/UserAgreement.html");
            }
        }).append(getString(R.string.and)).setForegroundColor(ColorUtils.getColor(R.color.gray_bf)).append(getString(R.string.privacy_agreement2)).setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.portal.example/PrivacyAgreement.html");
            }
        }).create();
        // Builds the same two links into the checkbox's own label; checkAuth reads whether this
        // box is checked.
        SpanUtils.with(cbTip).append(getString(R.string.agreed)).setForegroundColor(ColorUtils.getColor(R.color.gray_bf)).append(getString(R.string.user_agreement2)).setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.portal.example/UserAgreement.html");
            }
        }).append(getString(R.string.and)).setForegroundColor(ColorUtils.getColor(R.color.gray_bf)).append(getString(R.string.privacy_agreement2)).setClickSpan(ColorUtils.getColor(R.color.blue_1a), false, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.portal.example/PrivacyAgreement.html");
            }
        }).create();
    }

    @OnClick({R.id.btn_login, R.id.tv_wx_login, R.id.tv_forget, R.id.tv_regisiter, R.id.img_look_pwd})
    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.btn_login:
                // checkAuth runs first, so an unchecked agreement is reported before any field
                // errors, and check runs only when the box is ticked.
                if (checkAuth() && check()) {
                    login();
                }
                break;
            case R.id.tv_wx_login:
                if (checkAuth()) {
                    // The login through WeiChatUtil.auth needs only the agreement and skips the
                    // phone and password checks.
                    WeiChatUtil.auth();
                }
                break;
            case R.id.tv_regisiter:
                // The register and forgot-password screens are started with "type" extras 0 and 1.
                SytActivityManager.startNew(RegisterActivity.class, "type", 0);
                break;
            case R.id.tv_forget:
                SytActivityManager.startNew(ForgetPasswordActivity.class, "type", 1);
                break;
            case R.id.img_look_pwd:
                if (isLook) {
                    img_look_pwd.setImageResource(R.mipmap.icon_look);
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
     * Returns false and shows a toast for the first problem found: a badly formed phone number,
     * then a blank password.
     */
    private boolean check() {
        if (!StringUtils.isPhoneNumber(edt_phone.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
            return false;
        }
        if (StringUtils.isBlank(edt_pwd.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_password));
            return false;
        }
        return true;
    }

    /**
     * Returns whether the agreement box is ticked, showing a toast asking for it when it is not.
     */
    private boolean checkAuth() {
        if (cbTip.isChecked()) {
            return true;
        } else {
            ToastUtil.show("请勾选阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Passwords shorter than five characters are rejected before the lockout check and do not
        // count as failures.
        if (edt_pwd.getText().toString().length() < 5) {
            ToastUtil.show(getString(R.string.please_enter_the_correct_password));
            return;
        }
        time = LoginManager.getInstance().getPwdErrTime();
        num = LoginManager.getInstance().getPwdErrNum();
        // Locks only while at least 3 failures are stored and less than 5*60*1000 = 300000 ms have
        // passed since the last one. Example: the third failure at time t blocks attempts until
        // t+300000, and the first attempt after that clears both stored values.
        if (num >= 3 && System.currentTimeMillis() - time < 5 * 60 * 1000) {
            ToastUtil.show("密码错误多次，请五分钟后再试");
            return;
        } else if (num >= 3) {
            LoginManager.getInstance().setPwdErrNum(0);
            LoginManager.getInstance().setPwdErrTime(0L);
        }
        // Reads the count again so that after a reset num starts from 0 rather than the old value.
        num = LoginManager.getInstance().getPwdErrNum();
        showWaiting("");
        // AppHolder.isBadToken is reset before each login request.
        AppHolder.isBadToken = false;
        LoginManager.getInstance().login(edt_phone.getText().toString(), edt_pwd.getText().toString(), (ok, msg) -> {
            hideWaiting();
            if (ok) {
                // A successful login records agreement and clears the failure count and time, so a
                // later lockout check starts fresh.
                LoginManager.getInstance().setAgreed(true);
                LoginManager.getInstance().setPwdErrNum(0);
                LoginManager.getInstance().setPwdErrTime(0L);
                App.getinst().initUM();
                finish();
                // This screen finishes first, then HomeActivity is started.
                SytActivityManager.startNew(HomeActivity.class);
            } else {
                // Each failure adds one to the count and stores the current time, so the
                // five-minute lock runs from the latest failure.
                num++;
                time = System.currentTimeMillis();
                LoginManager.getInstance().setPwdErrNum(num);
                LoginManager.getInstance().setPwdErrTime(time);
                if (num >= 3) {
                    ToastUtil.show("账号或密码错误，请五分钟后再试");
                } else {
                    // Shows the attempts left as 3 - num: after the first failure num is 1, so the
                    // message says 2 more chances.
                    ToastUtil.show("账号或密码错误，您还有" + (3 - num) + "次机会");
                }
            }
        });
    }

    /**
     * Set from builder.show(); the button listeners read it, and they only run after this
     * assignment.
     */
    AlertDialog dialog;

    private void show() {
        // The dialog is built only while getIssee() returns false; pressing agree stores true
        // through setIsss.
        if (!LoginManager.getInstance().getIssee()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = getLayoutInflater().inflate(R.layout.dialog_web_view, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_contant);
            Button btnLeft = (Button) v.findViewById(R.id.btn_left);
            Button btnRight = (Button) v.findViewById(R.id.btn_right);

            btnLeft.setText(R.string.disagree);
            btnRight.setText(R.string.agree);

            //提示内容
            String tip1 = "欢迎使用“智联门户”，我们非常重视您的个人信息和隐私说明，在您使用“智联门户”服务之前请仔细阅读智联门户";
            String tip2 = "《用户协议》";
            String tip3 = "和";
            String tip4 = "《隐私政策》";
            String tip5 = "，我们将严格按照经您同意的各项条款使用您的个人信息，以及为您提供更好的服务";

            SpannableStringBuilder builder1 = new SpannableStringBuilder();
            builder1.append(tip1);
            builder1.append(tip2);
            builder1.append(tip3);
            builder1.append(tip4);
            builder1.append(tip5);
            builder1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.portal.example/UserAgreement.html");
                }
            }, tip1.length(), tip1.length() + tip2.length(), 33);
            tvTitle.setText(builder1);

            builder1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.portal.example/PrivacyAgreement.html");
                }
            }, builder1.length() - tip5.length() - tip4.length(), builder1.length() - tip5.length(), 33);
            tvTitle.setText(builder1);

            // Colors the same two ranges blue so the clickable phrases stand out from the rest of
            // the text.
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FF")), tip1.length(), tip1.length() + tip2.length(), 33);
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FF")), builder1.length() - tip5.length() - tip4.length(), builder1.length() - tip5.length(), 33);

            // LinkMovementMethod is needed for the ClickableSpans to receive taps in a plain
            // TextView.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setText(builder1);

            // Finds the same two buttons again whose labels were set above; agree is the right
            // button, disagree the left.
            Button btn = (Button) v.findViewById(R.id.btn_right);
            Button btn2 = (Button) v.findViewById(R.id.btn_left);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.getInstance().setIsss(true);
                    dialog.dismiss();
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining closes the dialog and also finishes the login screen.
                    finish();
                }
            });
            builder.setView(v);
            builder.setPositiveButton(null, null);
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // the user must press one of its two buttons.
            builder.setCancelable(false);
            dialog = builder.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the checkbox from the stored agreement each time the screen comes to the
        // front, after returning from another screen as well.
        cbTip.setChecked(LoginManager.getInstance().getAgreed());
    }
}
