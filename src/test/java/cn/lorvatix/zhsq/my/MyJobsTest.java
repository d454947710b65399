/*
 * End-to-end tests of the "me" area: settings, update offers, call settings, about and help pages,
 * phone change, account deletion, profile editing, identity verification with house linking,
 * sharing, and the service center with suggestions. Each test logs in through Me.meTab, on a fresh
 * account from Me.newAccount when it changes account data and on the fixed users otherwise, then
 * drives screens with AppDriver and Me and uses follow to take over each activity a tap starts.
 * The settings helper opens the settings screen and checks its three switches; MyRulesTest uses it
 * too. State is shared through the stub server and the LoginManager singleton, so the version test
 * puts the published version back in a finally block.
 */
package cn.lorvatix.zhsq.my;

import static cn.lorvatix.zhsq.AppDriver.USER1_PHONE;
import static cn.lorvatix.zhsq.AppDriver.USER2_PHONE;
import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.smsCode;
import static cn.lorvatix.zhsq.AppDriver.text;
import static cn.lorvatix.zhsq.AppDriver.type;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;
import cn.lorvatix.zhsq.module.my.activity.*;
import cn.lorvatix.zhsq.stub.MyApi;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;

import com.renrimex.utils.ScreenHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyJobsTest extends AppTest {
    @Before
    public void grantCameraAndStorage() {
        // Runs before every test so the photo flows reach the camera and crop intents instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Settings opened from the "me" tab, its switches read as "message,ble,keep-alive". */
    static SettingActivity settings(HomeActivity home, String switches) {
        // Me.tap finds the text on the "me" tab and climbs to its clickable parent before
        // clicking.
        Me.tap(home, home.getString(R.string.settings));
        SettingActivity settings = follow(SettingActivity.class);
        // The three states are joined with commas so one assertion compares them all, for example
        // "true,false,false" for message on, ble off and keep-alive off.
        assertEquals(switches, ((Switch) view(settings, R.id.switcher_message)).isChecked() + ","
                + ((Switch) view(settings, R.id.switcher_ble_open)).isChecked() + ","
                + ((Switch) view(settings, R.id.switcher_keeplive)).isChecked());
        return settings;
    }

    @Test
    public void settingsAreKeptPerUserAndLogOutLeadsToLogin() throws Exception {
        // USER2 starts with the defaults: messages on, the other two off.
        SettingActivity settings = settings(Me.meTab(USER2_PHONE, false), "true,false,false");
        click(settings, R.id.switcher_message);
        click(settings, R.id.switcher_ble_open);
        // After the three clicks the switches read false,true,true, which the last login checks.
        click(settings, R.id.switcher_keeplive);
        click(settings, R.id.tv_check_update);
        waitForToast(settings.getString(R.string.already_the_latest_version));
        // A file under the cache's pictures folder gives the cache cleaner something to delete.
        java.io.File cached = new java.io.File(settings.getCacheDir(), "pictures/old.jpg");
        // mkdirs returns false when the folder already exists, so this also requires that no
        // picture cache is left from before.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(settings, R.id.tv_clear);
        Me.dialogButton(R.id.btn_right);
        waitForToast(settings.getString(R.string.cleaned_up_successfully));
        // The whole pictures folder is gone, not just the file.
        assertFalse(cached.getParentFile().exists());
        click(settings, R.id.btn_logout);
        // Confirming the logout dialog sends the app to the login screen, which is why the next
        // meTab is called with relogin set.
        Me.dialogButton(R.id.btn_right);

        // USER1 still sees the defaults, so USER2's changes did not leak to another account.
        settings = settings(Me.meTab(USER1_PHONE, true), "true,false,false");
        click(settings, R.id.btn_logout);
        Me.dialogButton(R.id.btn_right);
        // USER2 logs in again and finds its own false,true,true, so settings are stored per user
        // across a logout.
        settings(Me.meTab(USER2_PHONE, true), "false,true,true");
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndInSettingsAndItsConfirmOpensTheDownload() {
        // The stub server now advertises version code 2, named 1.1, with release notes; the
        // finally block restores version 1 so later tests are offered no update.
        MyApi.publishVersion(2, "1.1", "修复已知问题");
        try {
            HomeActivity home = Me.meTab(USER2_PHONE, false);
            // The expected dialog text comes from the same format resource the app fills with the
            // version name and notes.
            String offer = home.getString(R.string.new_version_found, "1.1", "修复已知问题");
            // The left button turns down the offer shown at startup; the settings check must then
            // show it again.
            offered(offer).findViewById(R.id.btn_left).performClick();
            SettingActivity settings = settings(home, "true,false,false");
            click(settings, R.id.tv_check_update);
            // The right button accepts, which starts a view intent for the package download.
            offered(offer).findViewById(R.id.btn_right).performClick();
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The download address is the server base followed by download/ and a file name
            // carrying the version name.
            assertEquals(AppDriver.server().baseUrl() + "download/zhsq-1.1.apk", download.getDataString());
        } finally {
            MyApi.publishVersion(1, "1.0", "");
        }
    }

    /** The update dialog offering this text, once the check's reply has come. */
    private static Dialog offered(String offer) {
        // The update check replies asynchronously, so this polls the shown dialogs until one that
        // is showing has the offer text, then returns that dialog.
        waitUntil("update dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && AppDriver.visibleText(d.getWindow().getDecorView()).contains(offer)));
        return AppDriver.dialog(offer);
    }

    @Test
    public void callSettingsAboutAndHelp() {
        HomeActivity home = Me.meTab(USER2_PHONE, false);
        SettingActivity settings = settings(home, "true,false,false");
        click(settings, R.id.tv_call_setting);
        // Turning the music switch off is the one change; reopening call settings shows it kept
        // and vibration still on.
        click(follow(CallSettingActivity.class), R.id.switcher_music);
        click(settings, R.id.tv_call_setting);
        CallSettingActivity call = follow(CallSettingActivity.class);
        assertFalse(((Switch) view(call, R.id.switcher_music)).isChecked());
        assertTrue(((Switch) view(call, R.id.switcher_vibrator)).isChecked());

        click(settings, R.id.tv_about);
        AboutActivity about = follow(AboutActivity.class);
        // The about screen shows the app's version name with a leading V.
        assertEquals("V" + ScreenHelper.getVersionName(about), text(about, R.id.tv_version));
        click(about, R.id.tv_link_2);
        // The second link opens the privacy agreement page in the shared web view screen.
        assertEquals("https://help.community-app.example/PrivacyAgreement.html",
                shadowOf((WebView) view(follow(WebViewActivity.class), R.id.web_view)).getLastLoadedUrl());

        Me.tap(home, home.getString(R.string.description_and_help));
        // The help entry on the "me" tab loads the help page in its own screen.
        assertEquals("https://help.community-app.example/Help.html",
                shadowOf((WebView) view(follow(HelpActivity.class), R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void changePhoneWithCodesToBothPhonesThenLogInWithTheNewOne() throws Exception {
        // A fresh account is used because its phone is changed; newPhone gives a number no account
        // has yet.
        String phone = Me.newAccount();
        String newPhone = Me.newPhone();
        click(settings(Me.meTab(phone, false), "true,false,false"), R.id.tv_account);
        AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
        assertEquals(phone, text(safe, R.id.tv_change_phone));
        click(safe, R.id.tv_change_phone);
        ChangePhoneActivity change = follow(ChangePhoneActivity.class);
        // tapSlowly waits a second after the previous tap before tapping, so the button is not
        // ignored as a repeated tap.
        AppDriver.tapSlowly(change, R.id.tv_get_code);
        waitUntil("code to the old phone", () -> smsCode(phone) != null);
        type(change, R.id.edt_new_phone, newPhone);
        AppDriver.tapSlowly(change, R.id.tv_get_code2);
        waitUntil("code to the new phone", () -> smsCode(newPhone) != null);
        // A wrong old-phone code with the right new-phone code is refused with a code-error toast,
        // and the form stays usable for a second try.
        type(change, R.id.edt_code1, "0000");
        type(change, R.id.edt_code2, smsCode(newPhone));
        AppDriver.tapSlowly(change, R.id.btn_submit);
        waitForToast("验证码错误");
        type(change, R.id.edt_code1, smsCode(phone));
        AppDriver.tapSlowly(change, R.id.btn_submit);
        // With both codes right the change succeeds and the app asks to log in again.
        waitForToast(change.getString(R.string.successfully_modified_please_login_again));
        // Logging in with the new number proves the account moved to it.
        Me.meTab(newPhone, true);
    }

    @Test
    public void deleteAccountWithCodeLogsOutForGood() throws Exception {
        // A fresh account, since this one is deleted.
        String phone = Me.newAccount();
        click(settings(Me.meTab(phone, false), "true,false,false"), R.id.tv_account);
        click(follow(AccountAndSafeActivity.class), R.id.tv_delete);
        DeleteAccountActivity delete = follow(DeleteAccountActivity.class);
        AppDriver.tapSlowly(delete, R.id.tv_get_code);
        waitUntil("code to the phone", () -> smsCode(phone) != null);
        type(delete, R.id.edt_code, smsCode(phone));
        AppDriver.tapSlowly(delete, R.id.btn_delete);
        waitForToast(delete.getString(R.string.logout_successful));
        follow(LoginActivity.class);
        // After deletion the server reports the phone as not registered, so the account is gone
        // and not just logged out.
        assertEquals("false 该手机号未注册", MyRulesTest.exists(phone));
    }

    @Test
    public void profileWithAvatarIsSavedAndShownAgain() throws Exception {
        HomeActivity home = Me.meTab(Me.newAccount(), false);
        click(home, R.id.lin_my_info);
        AccountInfoActivity info = follow(AccountInfoActivity.class);
        type(info, R.id.ed_user_name, "小明");
        type(info, R.id.ed_intro, "爱好跑步");
        click(info, R.id.tv_birthday);
        // The birthday picker is confirmed with whatever date it proposes; that shown text is what
        // the reopened profile must repeat.
        Me.dialogButton(R.id.btn_ok);
        String birthday = text(info, R.id.tv_birthday);
        click(info, R.id.tv_sex);
        // Entry 1 of the sex selector, which the final check expects to be female.
        Me.pick(1);
        click(info, R.id.img_head);
        Me.takePhoto(info, true);
        // The avatar is uploaded while the loading dialog shows; saving before it closes would
        // race the upload.
        waitUntil("avatar uploaded", () -> !info.mLoading.isShowing());
        click(info, R.id.base_right_btn);
        waitForToast(info.getString(R.string.successfully_modified));
        // A successful save closes the profile screen.
        waitUntil("profile closed", info::isFinishing);

        click(home, R.id.lin_my_info);
        AccountInfoActivity again = follow(AccountInfoActivity.class);
        // The reopened profile must show name, intro, birthday and sex joined with bars exactly as
        // entered.
        assertEquals("小明|爱好跑步|" + birthday + "|" + info.getString(R.string.female), text(again, R.id.ed_user_name)
                + "|" + text(again, R.id.ed_intro) + "|" + text(again, R.id.tv_birthday) + "|" + text(again, R.id.tv_sex));
        String portrait = LoginManager.getInstance().getPersonalData().getPortrait();
        // The stored portrait points at a file the stub server keeps under its files/ path.
        assertTrue(portrait, portrait.startsWith(AppDriver.server().baseUrl() + "files/"));
    }

    @Test
    public void identityCheckIsSeenByIdAuthAndTheHomeGateThenOldHousesAreLinked() throws Exception {
        HomeActivity home = Me.meTab(Me.newAccount(), false);
        click(home, R.id.lin_my_home_info);
        // An unverified account trying to reach its home info gets a dialog titled as not
        // verified; the left button closes it.
        assertEquals(home.getString(R.string.identity_verification_not_completed), Me.dialogTitle());
        Me.dialogButton(R.id.btn_left);
        click(home, R.id.tv_id_auth);
        IDAuthActivity state = follow(IDAuthActivity.class);
        // The identity screen shows its not-verified panel.
        assertEquals(View.VISIBLE, view(state, R.id.lin_un_auth).getVisibility());
        click(state, R.id.btn_id_auth);
        MyIDAuthActivity auth = follow(MyIDAuthActivity.class);
        type(auth, R.id.ed_user_name, "钱七");
        ((RecyclerView) view(auth, R.id.recycler)).getChildAt(0).performClick();
        // Tapping the first grid cell opens a dialog whose right button leads to the picture
        // picker, where takePhoto chooses the camera and plays the crop.
        Me.dialogButton(R.id.btn_right);
        Me.takePhoto(auth, true);
        waitUntil("face photo checked", () -> !auth.mLoading.isShowing());
        AppDriver.tapSlowly(auth, R.id.btn_submit);
        // A successful submit leads straight to the screen for linking houses already on record.
        waitForToast(auth.getString(R.string.submitted_successfully));

        ChooseOldCommunityActivity link = follow(ChooseOldCommunityActivity.class);
        // The houses arrive asynchronously, so the test waits for one known address.
        waitUntil("the houses on record", () -> AppDriver.viewWithText(link, "和谐家园A座1单元201") != null);
        click(link, R.id.btn_add);
        Me.dialogButton(R.id.btn_right);
        // Adding with no house selected is refused.
        waitForToast(link.getString(R.string.please_select_a_house));
        Me.tap(link, "明湖苑3号楼1单元102");
        click(link, R.id.btn_add);
        Me.dialogButton(R.id.btn_right);
        // With a house tapped the link succeeds.
        waitForToast(link.getString(R.string.linked_successfully));

        click(home, R.id.tv_id_auth);
        IDAuthActivity done = follow(IDAuthActivity.class);
        // The identity screen now shows its verified panel with the submitted name.
        assertEquals(View.VISIBLE, view(done, R.id.rel_auth).getVisibility());
        assertEquals("钱七", text(done, R.id.tv_name));
        click(home, R.id.lin_my_home_info);
        // The home-info entry now opens the house screen instead of the not-verified dialog.
        follow(MyHouseActivity.class);
    }

    @Test
    public void shareTheAppQrCode() {
        HomeActivity home = Me.meTab(USER2_PHONE, false);
        Me.tap(home, home.getString(R.string.share));
        ShareActivity share = follow(ShareActivity.class);
        click(share, R.id.tv_save);
        // Saving the code image reports success.
        waitForToast(share.getString(R.string.saved_successfully));
        // The save runs on worker threads; waiting for them keeps it from overlapping the share
        // that follows.
        AppDriver.waitForWorkersOf(ShareActivity.class);
        click(share, R.id.tv_share);
        AppDriver.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_pyq).performClick();
        // Sharing from the dialog is shown to have written the image by a media-scanner broadcast
        // naming it.
        waitUntil("the code saved for QQ", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void suggestionWithPhotoIsListedAndShownInDetail() throws Exception {
        HomeActivity home = Me.meTab(USER1_PHONE, false);
        Me.tap(home, home.getString(R.string.service_center));
        ServiceCenterActivity center = follow(ServiceCenterActivity.class);
        // Both the property center and the platform line load asynchronously before either can be
        // tapped.
        waitUntil("the phones", () -> AppDriver.viewWithText(center, "阳光花园物业服务中心") != null && AppDriver.viewWithText(center, "平台客服") != null);
        Me.tap(center, "平台客服");
        Me.dialogButton(R.id.btn_right);
        // Confirming the call dialog starts an activity whose data is a tel: address for the
        // platform number.
        assertEquals("tel:4008001234", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        click(center, R.id.tv_suggest);
        SuggestActivity suggest = follow(SuggestActivity.class);
        // The contact field is filled in with the logged-in user's phone.
        assertEquals(USER1_PHONE, text(suggest, R.id.ed_phone));
        // The unique suffix lets the history lookup find this suggestion and no earlier one.
        String content = "垃圾分类点 " + Me.newPhone();
        type(suggest, R.id.edt_content, content);
        // A capture that leaves the photo empty: the screen waits for it no more than 2 s, then the upload says why.
        ((RecyclerView) view(suggest, R.id.recycler)).getChildAt(0).performClick();
        Me.emptyCapture(suggest);
        waitForToast("上传失败，文件为空");
        // After the failed upload the loading dialog is closed again and the form can be used.
        assertFalse(suggest.mLoading.isShowing());
        ((RecyclerView) view(suggest, R.id.recycler)).getChildAt(0).performClick();
        Me.takePhoto(suggest, false);
        waitUntil("photo uploaded", () -> !suggest.mLoading.isShowing());
        AppDriver.tapSlowly(suggest, R.id.btn_submit);
        waitForToast(suggest.getString(R.string.submitted_successfully));
        assertFalse(suggest.mLoading.isShowing());

        click(center, R.id.tv_suggest);
        click(follow(SuggestActivity.class), R.id.base_right_btn);
        SuggestHistoryActivity history = follow(SuggestHistoryActivity.class);
        waitUntil("the new suggestion listed", () -> AppDriver.viewWithText(history, content) != null);
        Me.tap(history, content);
        SuggestDetailActivity detail = follow(SuggestDetailActivity.class);
        assertEquals(content + "|" + USER1_PHONE, text(detail, R.id.edt_content) + "|" + text(detail, R.id.ed_phone));
        // The detail grid holds the one uploaded photo.
        assertEquals(1, ((RecyclerView) view(detail, R.id.recycler)).getAdapter().getItemCount());

        // One without a photo shows no photo grid in its detail.
        click(center, R.id.tv_suggest);
        SuggestActivity bare = follow(SuggestActivity.class);
        String plain = "路灯不亮 " + Me.newPhone();
        type(bare, R.id.edt_content, plain);
        AppDriver.tapSlowly(bare, R.id.btn_submit);
        waitForToast(bare.getString(R.string.submitted_successfully));
        click(center, R.id.tv_suggest);
        click(follow(SuggestActivity.class), R.id.base_right_btn);
        SuggestHistoryActivity again = follow(SuggestHistoryActivity.class);
        waitUntil("the suggestion without a photo listed", () -> AppDriver.viewWithText(again, plain) != null);
        Me.tap(again, plain);
        // The grid is gone, not just empty.
        assertEquals(View.GONE, view(follow(SuggestDetailActivity.class), R.id.recycler).getVisibility());
    }
}
