/*
 * Drives the app's login and account flows end to end under Robolectric. Each test starts
 * LaunchActivity, picks up the screens it starts with follow, and types and taps into them. It
 * then waits for the toasts, dialogs or next screens that follow the stub server's answers. Tests
 * share the LoginManager singleton and the server's store, so newPhone and newAccount hand out
 * unused phone numbers to keep registrations from colliding. Helpers turn LoginManager's callback
 * calls into blocking booleans (await), drain the application's queue of started activities
 * (startedIntentOrNull), and replay an auth reply through the WeChat SDK's channel
 * (weChatAnswers).
 */
package cn.lorvatix.zhsq.login;

import static cn.lorvatix.zhsq.AppDriver.PASSWORD;
import static cn.lorvatix.zhsq.AppDriver.USER1_PHONE;
import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.smsCode;
import static cn.lorvatix.zhsq.AppDriver.tapSlowly;
import static cn.lorvatix.zhsq.AppDriver.type;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.launch.LaunchActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.BindPhoneActivity;
import cn.lorvatix.zhsq.module.login.activity.ChangePasswordActivity;
import cn.lorvatix.zhsq.module.login.activity.ForgetPasswordActivity;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;
import cn.lorvatix.zhsq.module.login.activity.RegisterActivity;
import cn.lorvatix.zhsq.module.my.activity.AccountAndSafeActivity;
import cn.lorvatix.zhsq.module.my.activity.SettingActivity;
import cn.lorvatix.zhsq.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login and account jobs, each driven from the launcher through the screens and the stub server. */
public class LoginJobsTest extends AppTest {
    /**
     * Ten characters with upper case, lower case and digits, so it passes the rule of at least 8
     * characters drawn from three kinds.
     */
    private static final String NEW_PASSWORD = "Newpass123";

    @Test
    public void logInWithPhoneAndPasswordOpensHome() {
        AppDriver.loginToHome(USER1_PHONE, PASSWORD);
    }

    @Test
    public void savedAccountStartsAtHome() {
        AppDriver.loginToHome(USER1_PHONE, PASSWORD);
        AppDriver.freshApp(); // the app's process ends; its preferences stay
        // The follow on the next line is the check here: the saved login must take the launcher
        // straight to Home, with no login screen.
        launch();
        follow(HomeActivity.class);
    }

    @Test
    public void privacyDialogDisagreeClosesLoginAgreeKeepsIt() {
        LoginActivity login = openLogin();
        // On a first visit the login screen shows the privacy dialog, and it is not cancelable, so
        // Back cannot skip the choice.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The left button is the refusal: it finishes the login screen itself, not only the
        // dialog.
        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(login.isFinishing());

        // A refusal stores no consent, so the next visit asks again.
        login = openLogin();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());

        openLogin();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog()); // agreed: not asked again
    }

    @Test
    public void agreementsOpenInWebView() {
        LoginActivity login = openLogin();
        TextView tip = view(login, R.id.tv_tip);
        // The tip text carries exactly two links, in order: first the user agreement, then the
        // privacy policy. The indexes below rely on that order.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tip);
        WebViewActivity page = follow(WebViewActivity.class);
        assertTrue(visibleText(page.getWindow().getDecorView()).contains("用户协议"));
        // Robolectric's WebView shadow records the requested URL instead of loading it, so the
        // check is on the address the screen asked for.
        assertEquals("https://help.portal.example/UserAgreement.html", shadowOf((WebView) view(page, R.id.web_view)).getLastLoadedUrl());
        links[1].onClick(tip);
        page = follow(WebViewActivity.class);
        assertTrue(visibleText(page.getWindow().getDecorView()).contains("隐私政策"));
        assertEquals("https://help.portal.example/PrivacyAgreement.html", shadowOf((WebView) view(page, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_regisiter);
        RegisterActivity register = follow(RegisterActivity.class);
        ((CheckBox) view(register, R.id.cb_tip)).setChecked(true);
        type(register, R.id.edt_phone, USER1_PHONE);
        // This phone already has an account, so the code request is refused and no countdown
        // starts.
        tapExpectingToast(register, R.id.tv_get_code, "该手机号已注册");
        String phone = newPhone();
        type(register, R.id.edt_phone, phone);
        tapExpectingToast(register, R.id.tv_get_code, "验证码发送成功");
        TextView getCode = view(register, R.id.tv_get_code);
        // A sent code starts a 60-second countdown shown on the button, which stays disabled until
        // it ends.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // 61 seconds of scheduled work run here, one second past the countdown, so the button is
        // back to its first text and enabled.
        idle(61000);
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // smsCode reads back the code the stub server issued for this phone, the way a user reads
        // the SMS.
        type(register, R.id.edt_code, smsCode(phone));
        // Eight characters but only lower-case letters, one kind of the three required, so the
        // password rule rejects it before any request.
        type(register, R.id.edt_pwd, "abcdefgh");
        tapExpectingToast(register, R.id.btn_next, "密码至少8位，且须包含数字、小写字母、大写字母、特殊字符中的三种");
        type(register, R.id.edt_pwd, PASSWORD);
        tapSlowly(register, R.id.btn_next);
        // Registration answers asynchronously, so the test polls until a showing dialog carries
        // the success text.
        waitUntil("registration dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册成功"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(done.getWindow().getDecorView()).contains("去登录"));
        // The right button ("去登录") closes the dialog and finishes the register screen, leaving the
        // login screen below it to be used.
        done.findViewById(R.id.btn_right).performClick();
        assertTrue(register.isFinishing());

        logIn(login, phone, PASSWORD);
        assertEquals(phone, LoginManager.getInstance().getAccount().getPhone());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        String phone = newAccount();
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget);
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        // The reverse of registration: a phone with no account is refused here.
        type(forget, R.id.edt_phone, "13999999999");
        tapExpectingToast(forget, R.id.tv_get_code, "该手机号未注册");
        type(forget, R.id.edt_phone, phone);
        tapExpectingToast(forget, R.id.tv_get_code, "验证码发送成功");
        assertFalse(view(forget, R.id.tv_get_code).isEnabled());
        type(forget, R.id.edt_code, smsCode(phone));
        // Three kinds of characters but only seven long, so the length part of the rule is what
        // rejects it.
        type(forget, R.id.edt_pwd, "short1A");
        tapExpectingToast(forget, R.id.btn_next, "密码至少8位，且须包含数字、小写字母、大写字母、特殊字符中的三种");
        type(forget, R.id.edt_pwd, NEW_PASSWORD);
        tapExpectingToast(forget, R.id.btn_next, "修改成功");
        // A successful reset finishes the screen, returning to the still-open login screen.
        assertTrue(forget.isFinishing());
        logIn(login, phone, NEW_PASSWORD);
    }

    @Test
    public void weChatLoginOfBoundAccountWithoutCommunityOpensCommunityChoice() {
        LoginActivity login = openLogin();
        ((CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        click(login, R.id.tv_wx_login); // asks WeChat; WeChat answers:
        // The first reply is a cancel: WXEntryActivity must only toast and log nobody in.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        follow(WXEntryActivity.class);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // The second reply carries a code that the stub server links to an account with a bound
        // phone but no community. The account's phone and the next screen checked below show this.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-wangwu");
        follow(WXEntryActivity.class);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        // Drains started activities until the community choice appears. The "from" extra of
        // "login" tells that screen it was reached from a login.
        Intent next = startedIntent(ChooseCommunityAcitvity.class);
        assertEquals("login", next.getStringExtra("from"));
        assertEquals("13800000003", LoginManager.getInstance().getAccount().getPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginOfUnboundAccountBindsPhoneThenOpensHome() {
        // Because a community is already stored, the app skips community choice after binding and
        // goes to Home; the previous test is the counter-case.
        CommunityListModel community = new CommunityListModel(); // chosen on an earlier visit
        community.setId(1);
        community.setName("阳光花园");
        LoginManager.getInstance().setCommunityInfo(community);
        LoginActivity login = openLogin();
        ((CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        click(login, R.id.tv_wx_login);
        // A code built from an unused phone is unknown to the server, so the login has no bound
        // account.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-" + newPhone());
        follow(WXEntryActivity.class);
        BindPhoneActivity bind = follow(BindPhoneActivity.class); // the server answered 104006
        ((CheckBox) view(bind, R.id.cb_tip)).setChecked(true);
        // Seven digits fail the phone format check before any request.
        type(bind, R.id.edt_phone, "1380000");
        tapExpectingToast(bind, R.id.tv_get_code, "请输入正确的手机号码");
        String phone = newPhone();
        type(bind, R.id.edt_phone, phone);
        tapExpectingToast(bind, R.id.tv_get_code, "验证码发送成功");
        // Picks a six-digit code sure to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(bind, R.id.edt_code, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        tapExpectingToast(bind, R.id.btn_next, "验证码错误");
        type(bind, R.id.edt_code, smsCode(phone));
        tapSlowly(bind, R.id.btn_next);
        follow(HomeActivity.class);
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing()); // Back from Home does not lead to the login screen
        assertEquals(phone, LoginManager.getInstance().getAccount().getPhone());
    }

    @Test
    public void changePasswordLogsOutToLogin() {
        String phone = newAccount();
        HomeActivity home = AppDriver.loginToHome(phone, PASSWORD);
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Tab index 2 is the third tab. idle(100) then lets the tab's content be shown before its
        // text is searched.
        tabs.setCurrentTab(2); // a tap on the "mine" tab (Robolectric's TabHost keeps no tab views to tap)
        idle(100);
        // The settings entry is reached by its text, clicking the innermost clickable view that
        // shows it.
        clickText(home.getWindow().getDecorView(), "设置");
        click(follow(SettingActivity.class), R.id.tv_account);
        click(follow(AccountAndSafeActivity.class), R.id.tv_change_pwd);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        assertShowsAndHides(change, R.id.img_look_old_pwd, R.id.edt_old_pwd);
        assertShowsAndHides(change, R.id.img_look_new_pwd, R.id.edt_new_pwd);
        type(change, R.id.edt_old_pwd, "Wrong1234");
        type(change, R.id.edt_new_pwd, NEW_PASSWORD);
        tapExpectingToast(change, R.id.btn_submit, "原密码错误");
        type(change, R.id.edt_old_pwd, PASSWORD);
        tapExpectingToast(change, R.id.btn_submit, "修改成功");
        // Changing the password logs out and opens the login screen.
        LoginActivity login = follow(LoginActivity.class);
        // The default here is true, so this passes only if the screen was started with isLogout
        // set to false. The expired-session test expects true.
        assertFalse(login.getIntent().getBooleanExtra("isLogout", true));
        assertFalse(LoginManager.getInstance().isLogin());
        logIn(login, phone, NEW_PASSWORD);
    }

    @Test
    public void everyPasswordFieldShowsAndHides() {
        LoginActivity login = openLogin();
        assertShowsAndHides(login, R.id.img_look_pwd, R.id.edt_pwd);
        // Register and forget-password are both opened from the same login screen. Opening them
        // does not finish it, so it can still be clicked.
        click(login, R.id.tv_regisiter);
        assertShowsAndHides(follow(RegisterActivity.class), R.id.img_look_pwd, R.id.edt_pwd);
        click(login, R.id.tv_forget);
        assertShowsAndHides(follow(ForgetPasswordActivity.class), R.id.img_look_pwd, R.id.edt_pwd);
    }

    @Test
    public void rejectedTokenLogsOutToLoginOnce() {
        AppDriver.loginToHome(USER1_PHONE, PASSWORD);
        String token = LoginManager.getInstance().getAccess_token();
        synchronized (AppDriver.server().store) {
            // The app keeps this token in its preferences while the server no longer knows it, so
            // the app's next requests are refused.
            AppDriver.server().store.tokens.remove(token); // the server ends the session
        }
        AppDriver.freshApp();
        launch();
        follow(HomeActivity.class); // its requests are answered with 401
        LoginActivity login = follow(LoginActivity.class);
        // The default here is false, so this passes only if the login screen was started with
        // isLogout set to true.
        assertTrue(login.getIntent().getBooleanExtra("isLogout", false));
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals("", LoginManager.getInstance().getAccess_token());
        // The expiry dialog appears after a delay, so a second of scheduled work runs first.
        idle(1000);
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        // follow already took the first start of the login screen. Any further start of it left in
        // the queue would mean the expiry was handled twice.
        assertNull("no second login screen", startedIntentOrNull(LoginActivity.class));
    }

    @Test
    public void loginChecksAgreementPhonePasswordAndLocksAfterThreeFailures() {
        LoginActivity login = openLogin();
        type(login, R.id.edt_phone, USER1_PHONE);
        type(login, R.id.edt_pwd, PASSWORD);
        // Phone and password are valid here, so this shows that the agreement box is checked
        // before anything else.
        tapExpectingToast(login, R.id.btn_login, "请勾选阅读并同意《用户协议》和《隐私政策》");
        ((CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        // Eleven digits but starting with 2, so the phone format check rejects it.
        type(login, R.id.edt_phone, "23800000001");
        tapExpectingToast(login, R.id.btn_login, "请输入正确的手机号码");
        type(login, R.id.edt_phone, USER1_PHONE);
        // A lone space counts as no password.
        type(login, R.id.edt_pwd, " ");
        tapExpectingToast(login, R.id.btn_login, "请输入密码");
        // Four characters is too short, and this gives a different message from the empty case.
        type(login, R.id.edt_pwd, "Ab12");
        tapExpectingToast(login, R.id.btn_login, "请输入正确的密码");
        type(login, R.id.edt_pwd, "Wrong1234");
        // Each wrong password counts down the chances left, from 2 to 1, and the third failure
        // starts a five-minute lock.
        tapExpectingToast(login, R.id.btn_login, "账号或密码错误，您还有2次机会");
        tapExpectingToast(login, R.id.btn_login, "账号或密码错误，您还有1次机会");
        tapExpectingToast(login, R.id.btn_login, "账号或密码错误，请五分钟后再试");
        type(login, R.id.edt_pwd, PASSWORD);
        // During the lock even the right password is refused, without a new count.
        tapExpectingToast(login, R.id.btn_login, "密码错误多次，请五分钟后再试");

        // The lock is kept in LoginManager (the last failure time), not in the screen, so a new
        // login screen still refuses.
        login = openLogin(); // the lockout holds on a reopened screen
        ((CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        type(login, R.id.edt_phone, USER1_PHONE);
        type(login, R.id.edt_pwd, PASSWORD);
        tapExpectingToast(login, R.id.btn_login, "密码错误多次，请五分钟后再试");
        // five minutes pass (the screen reads the wall clock): the last failure lies five minutes back
        LoginManager.getInstance().setPwdErrTime(LoginManager.getInstance().getPwdErrTime() - 5 * 60 * 1000);
        logIn(login, USER1_PHONE, PASSWORD);
    }

    /** LoginManager registers a new phone with the code the server sent, logs in, and reads the account back. */
    @Test
    public void loginManagerRegistersLogsInAndReadsBackTheAccount() {
        String phone = newAccount();
        // await blocks until the callback reports, giving its success flag.
        assertTrue(await(cb -> LoginManager.getInstance().login(phone, PASSWORD, cb)));
        assertEquals(phone, LoginManager.getInstance().getAccount().getPhone());
        // Clearing the account shows that getUserInfo reloads it from the server rather than
        // keeping the cached copy.
        LoginManager.getInstance().setAccount(null);
        assertTrue(await(cb -> LoginManager.getInstance().getUserInfo(cb)));
        assertEquals(phone, LoginManager.getInstance().getAccount().getPhone());
        assertNotNull(LoginManager.getInstance().getAccount().getId());
        // A wrong password makes the login callback report false.
        assertFalse(await(cb -> LoginManager.getInstance().login(phone, "Wrong1234", cb)));
    }

    // --- helpers ---

    private static final AtomicInteger PHONES = new AtomicInteger();

    private static void launch() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // 1500 ms of scheduled work run, letting the launcher's delayed routing start the next
        // screen.
        idle(1500);
    }

    private static LoginActivity openLogin() {
        launch();
        return follow(LoginActivity.class);
    }

    /** A phone number no account has yet. */
    private static String newPhone() {
        // Time in tens of milliseconds times 100, plus the counter, kept to 8 digits. For example,
        // with 123456789 ms and counter 5: 12345678 * 100 + 5 = 1234567805, % 100000000 =
        // 34567805, giving "13934567805". The counter makes calls within the same 10 ms differ,
        // and the time makes runs differ.
        return String.format("139%08d", (System.currentTimeMillis() / 10 * 100 + PHONES.incrementAndGet()) % 100000000L);
    }

    /** A new account with PASSWORD, made through LoginManager with the SMS code the server sent. */
    private static String newAccount() {
        String phone = newPhone();
        // A code must be requested first, so the server has one for smsCode to read back.
        assertTrue(await(cb -> LoginManager.getInstance().getCode(phone, cb)));
        assertTrue(await(cb -> LoginManager.getInstance().register(phone, PASSWORD, smsCode(phone), cb)));
        return phone;
    }

    private interface Request {
        /**
         * A LoginManager call written as a lambda, so await can pass in the callback that records
         * the result.
         */
        void send(callback.ResultCallback<Boolean, String> cb);
    }

    /**
     * The one-element array carries the reply out of the callback lambda; null means no reply yet,
     * which waitUntil polls on. Unboxing in the return assumes the callback never reports a null
     * success.
     */
    private static boolean await(Request request) {
        Boolean[] ok = new Boolean[1];
        request.send((success, msg) -> ok[0] = success);
        waitUntil("reply", () -> ok[0] != null);
        return ok[0];
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        ((CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        tapSlowly(login, R.id.btn_login);
        follow(HomeActivity.class);
    }

    private static void tapExpectingToast(Activity activity, int id, String toast) {
        // Clearing earlier toasts keeps waitForToast from matching a toast left by a previous tap.
        // Several taps in a row expect the same lockout text.
        ShadowToast.reset();
        tapSlowly(activity, id);
        AppDriver.waitForToast(toast);
    }

    /**
     * Assumes the field starts hidden: the first tap must show the text with the open-eye icon,
     * and the second must hide it again with the closed-eye icon.
     */
    private static void assertShowsAndHides(Activity activity, int eye, int field) {
        EditText text = view(activity, field);
        tapSlowly(activity, eye);
        assertTrue(text.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.icon_look, shadowOf(((ImageView) view(activity, eye)).getDrawable()).getCreatedFromResId());
        tapSlowly(activity, eye);
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.icon_un_look, shadowOf(((ImageView) view(activity, eye)).getDrawable()).getCreatedFromResId());
    }

    /** Clicks the innermost clickable view showing the text. */
    private static boolean clickText(View root, String text) {
        // Children are searched before the view itself, so the deepest clickable match is clicked
        // rather than a container around it.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        if (root.hasOnClickListeners() && visibleText(root).contains(text)) {
            root.performClick();
            // Runs the work the click posted, so the next screen start is queued when this
            // returns.
            idle(0);
            return true;
        }
        return false;
    }

    /**
     * WeChat's part: it hands the app's WXEntryActivity the auth result the way WeChat does, through the SDK's
     * own channel (the Resp's bundle in the intent extras, with WeChat's token and the message checksum).
     */
    private static void weChatAnswers(int errCode, String code) {
        Context app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's receiving side expects this token key in the bundle, alongside the Resp
        // fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The reply must come from WeChat's package name, so the sending context is wrapped to
        // report it.
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send reports whether it started the app's entry activity; false would mean the reply
        // never reached it.
        assertTrue(MMessageActV2.send(weChat, args));
    }

    private static Intent startedIntent(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        // The lookup runs inside the poll and keeps its hit in the array, so the intent found is
        // returned once waitUntil ends.
        waitUntil("start of " + screen.getSimpleName(), () -> (found[0] = startedIntentOrNull(screen)) != null);
        return found[0];
    }

    private static Intent startedIntentOrNull(Class<? extends Activity> screen) {
        // getNextStartedActivity removes each intent from the queue as it reads it, so intents for
        // other screens read before a match are consumed.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
