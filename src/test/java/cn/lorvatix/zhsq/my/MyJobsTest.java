package cn.lorvatix.zhsq.my;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.type;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;
import cn.lorvatix.zhsq.module.my.activity.AboutActivity;
import cn.lorvatix.zhsq.module.my.activity.AccountAndSafeActivity;
import cn.lorvatix.zhsq.module.my.activity.AccountInfoActivity;
import cn.lorvatix.zhsq.module.my.activity.CallSettingActivity;
import cn.lorvatix.zhsq.module.my.activity.ChangePhoneActivity;
import cn.lorvatix.zhsq.module.my.activity.DeleteAccountActivity;
import cn.lorvatix.zhsq.module.my.activity.HelpActivity;
import cn.lorvatix.zhsq.module.my.activity.SettingActivity;
import cn.lorvatix.zhsq.stub.Store;

import com.renrimex.utils.ScreenHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyJobsTest extends AppTest {
    /** Settings of one user: opened from the "me" tab, with its switches read as "message,ble,keep-alive". */
    private static SettingActivity settings(HomeActivity home, String expected) {
        Me.tap(home, home.getString(R.string.settings));
        SettingActivity settings = follow(SettingActivity.class);
        assertEquals(expected, ((Switch) view(settings, R.id.switcher_message)).isChecked() + ","
                + ((Switch) view(settings, R.id.switcher_ble_open)).isChecked() + ","
                + ((Switch) view(settings, R.id.switcher_keeplive)).isChecked());
        return settings;
    }

    private static void logOut(SettingActivity settings) {
        click(settings, R.id.btn_logout);
        Me.dialogButton(R.id.btn_right);
    }

    @Test
    public void settingsAreKeptPerUserAndLogOutLeadsToLogin() {
        SettingActivity settings = settings(Me.meTab(AppDriver.USER2_PHONE), "true,false,false");
        click(settings, R.id.switcher_message);
        click(settings, R.id.switcher_ble_open);
        click(settings, R.id.switcher_keeplive);
        click(settings, R.id.tv_check_update);
        waitForToast(settings.getString(R.string.already_the_latest_version));
        click(settings, R.id.tv_clear);
        Me.dialogButton(R.id.btn_right);
        waitForToast(settings.getString(R.string.cleaned_up_successfully));
        logOut(settings);

        logOut(settings(Me.logInAgain(AppDriver.USER1_PHONE), "true,false,false"));
        settings(Me.logInAgain(AppDriver.USER2_PHONE), "false,true,true");
    }

    @Test
    public void callSettingsAboutAndHelp() {
        HomeActivity home = Me.meTab(AppDriver.USER2_PHONE);
        SettingActivity settings = settings(home, "true,false,false");
        click(settings, R.id.tv_call_setting);
        click(follow(CallSettingActivity.class), R.id.switcher_music);
        click(settings, R.id.tv_call_setting);
        CallSettingActivity call = follow(CallSettingActivity.class);
        assertFalse(((Switch) view(call, R.id.switcher_music)).isChecked());
        assertTrue(((Switch) view(call, R.id.switcher_vibrator)).isChecked());

        click(settings, R.id.tv_about);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("V" + ScreenHelper.getVersionName(about), text(about, R.id.tv_version));
        click(about, R.id.tv_link_2);
        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals("https://help.community-app.example/PrivacyAgreement.html",
                shadowOf((WebView) view(page, R.id.web_view)).getLastLoadedUrl());

        Me.tap(home, home.getString(R.string.description_and_help));
        HelpActivity help = follow(HelpActivity.class);
        assertEquals("https://help.community-app.example/Help.html", shadowOf((WebView) view(help, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void changePhoneWithCodesToBothPhonesThenLogInWithTheNewOne() {
        String phone = Me.newAccount();
        String newPhone = Me.newPhone();
        SettingActivity settings = settings(Me.meTab(phone), "true,false,false");
        click(settings, R.id.tv_account);
        AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
        assertEquals(phone, text(safe, R.id.tv_change_phone));
        click(safe, R.id.tv_change_phone);
        ChangePhoneActivity change = follow(ChangePhoneActivity.class);
        Me.tapSlowly(change, R.id.tv_get_code);
        waitUntil("code to the old phone", () -> AppDriver.smsCode(phone) != null);
        type(change, R.id.edt_new_phone, newPhone);
        Me.tapSlowly(change, R.id.tv_get_code2);
        waitUntil("code to the new phone", () -> AppDriver.smsCode(newPhone) != null);
        type(change, R.id.edt_code1, AppDriver.smsCode(phone));
        type(change, R.id.edt_code2, AppDriver.smsCode(newPhone));
        Me.tapSlowly(change, R.id.btn_submit);
        waitForToast(change.getString(R.string.successfully_modified_please_login_again));
        Me.logInAgain(newPhone);
    }

    @Test
    public void deleteAccountWithCodeLogsOutForGood() {
        String phone = Me.newAccount();
        SettingActivity settings = settings(Me.meTab(phone), "true,false,false");
        click(settings, R.id.tv_account);
        click(follow(AccountAndSafeActivity.class), R.id.tv_delete);
        DeleteAccountActivity delete = follow(DeleteAccountActivity.class);
        Me.tapSlowly(delete, R.id.tv_get_code);
        waitUntil("code to the phone", () -> AppDriver.smsCode(phone) != null);
        type(delete, R.id.edt_code, AppDriver.smsCode(phone));
        Me.tapSlowly(delete, R.id.btn_delete);
        waitForToast(delete.getString(R.string.logout_successful));
        LoginActivity login = follow(LoginActivity.class);
        ((CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, AppDriver.PASSWORD);
        click(login, R.id.btn_login);
        waitForToast("该手机号未注册");
    }

    @Test
    public void profileWithAvatarIsSavedAndShownAgain() throws Exception {
        String phone = Me.newAccount();
        HomeActivity home = Me.meTab(phone);
        click(home, R.id.lin_my_info);
        AccountInfoActivity info = follow(AccountInfoActivity.class);
        type(info, R.id.ed_user_name, "小明");
        type(info, R.id.ed_intro, "爱好跑步");
        click(info, R.id.tv_birthday);
        Me.dialogButton(R.id.btn_ok);
        String birthday = text(info, R.id.tv_birthday);
        click(info, R.id.tv_sex);
        Me.pick(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.img_head);
        Me.takePhoto(info);
        waitUntil("avatar uploaded", () -> !info.mLoading.isShowing());
        click(info, R.id.base_right_btn);
        waitForToast(info.getString(R.string.successfully_modified));
        waitUntil("profile closed", info::isFinishing);

        click(home, R.id.lin_my_info);
        AccountInfoActivity again = follow(AccountInfoActivity.class);
        assertEquals("小明|爱好跑步|" + birthday + "|" + info.getString(R.string.female), text(again, R.id.ed_user_name)
                + "|" + text(again, R.id.ed_intro) + "|" + text(again, R.id.tv_birthday) + "|" + text(again, R.id.tv_sex));
        String portrait = Store.str(AppDriver.server().store.first("users", "phone", phone), "portrait");
        assertTrue(portrait, portrait.startsWith(AppDriver.server().baseUrl() + "files/"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }
}
