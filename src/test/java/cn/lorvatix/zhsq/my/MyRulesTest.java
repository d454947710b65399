/*
 * Input checks of the phone-change, account-deletion, identity and suggestion forms, and the rule
 * that an account with no house sees no property phone lines. exists asks the server through
 * LoginManager whether a phone is registered, which shows that refused changes left server data
 * unchanged. submit taps a button after the slow-tap delay, then waits either for a given toast
 * or, when none is expected, for the loading dialog to close. Both tests start from a fresh
 * account so that refused changes cannot touch the shared users.
 */
package cn.lorvatix.zhsq.my;

import static cn.lorvatix.zhsq.AppDriver.USER1_PHONE;
import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.type;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.*;

import org.junit.Test;

public class MyRulesTest extends AppTest {
    /** What the server says of a phone: "true 该手机号已注册" or "false 该手机号未注册". */
    static String exists(String phone) {
        // The one-element array lets the callback, which runs later, hand its result to this
        // thread; waitUntil polls until it is set.
        String[] said = new String[1];
        LoginManager.getInstance().oauthExist(phone, (ok, msg) -> said[0] = ok + " " + msg);
        waitUntil("the server's word on " + phone, () -> said[0] != null);
        return said[0];
    }

    /** Taps (a second after the last tap) and waits for the toast, or for the reply when toast is null. */
    private static void submit(BaseActivity screen, int id, Integer toast) {
        AppDriver.tapSlowly(screen, id);
        if (toast != null) {
            waitForToast(screen.getString(toast));
        } else {
            // With no toast expected, the end of the loading dialog marks the server's reply.
            waitUntil("the reply", () -> !screen.mLoading.isShowing());
        }
    }

    @Test
    public void phoneChangeAndDeletionNeedValidInputAndTheRightCodes() throws Exception {
        String phone = Me.newAccount();
        String freePhone = Me.newPhone();
        click(MyJobsTest.settings(Me.meTab(phone, false), "true,false,false"), R.id.tv_account);
        AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
        click(safe, R.id.tv_change_phone);
        ChangePhoneActivity change = follow(ChangePhoneActivity.class);
        // An empty form asks for the old phone's code first.
        submit(change, R.id.btn_submit, R.string.please_enter_the_old_phone_verification_code);
        type(change, R.id.edt_code1, "123456");
        type(change, R.id.edt_new_phone, "1380000");
        // Seven digits are not accepted as a phone number.
        submit(change, R.id.btn_submit, R.string.please_enter_the_correct_phone_number);
        type(change, R.id.edt_new_phone, USER1_PHONE);
        // A well-formed number, here one already registered, moves the check on to the new phone's
        // code.
        submit(change, R.id.btn_submit, R.string.please_enter_the_new_phone_verification_code);
        type(change, R.id.edt_code2, "123456");
        // The made-up codes are sent to the server and the reply is awaited.
        submit(change, R.id.btn_submit, null);
        type(change, R.id.edt_new_phone, freePhone);
        submit(change, R.id.btn_submit, null);
        // The free number is still unregistered, so the change with codes that were never sent did
        // not go through.
        assertEquals("false 该手机号未注册", exists(freePhone));

        click(safe, R.id.tv_delete);
        DeleteAccountActivity delete = follow(DeleteAccountActivity.class);
        // Deleting with an empty code asks for one.
        submit(delete, R.id.btn_delete, R.string.please_enter_verification_code);
        type(delete, R.id.edt_code, "000000");
        submit(delete, R.id.btn_delete, null);
        assertEquals("true 该手机号已注册", exists(phone));
        // A wrong code leaves the account registered and still logged in.
        assertEquals(phone, LoginManager.getInstance().getAccount().getPhone());
    }

    @Test
    public void identityAndSuggestionFormsCheckTheirFieldsAndPhonesFollowTheHouses() throws Exception {
        HomeActivity home = Me.meTab(Me.newAccount(), false);
        click(home, R.id.tv_smart_door);
        // The smart-door entry of an unverified account offers verification; the right button
        // opens the form.
        Me.dialogButton(R.id.btn_right);
        MyIDAuthActivity auth = follow(MyIDAuthActivity.class);
        // Name is checked before the face photo.
        submit(auth, R.id.btn_submit, R.string.please_type_in_your_name);
        type(auth, R.id.ed_user_name, "孙八");
        submit(auth, R.id.btn_submit, R.string.please_upload_a_face_photo);

        Me.tap(home, home.getString(R.string.service_center));
        ServiceCenterActivity center = follow(ServiceCenterActivity.class);
        waitUntil("the customer lines", () -> AppDriver.viewWithText(center, "技术支持") != null);
        // The account has no house, so only the platform lines show and the property list stays
        // empty.
        assertEquals(0, ((LinearLayout) view(center, R.id.lin_property)).getChildCount());
        click(center, R.id.tv_suggest);
        SuggestActivity suggest = follow(SuggestActivity.class);
        submit(suggest, R.id.btn_submit, R.string.please_enter_suggestions);
        type(suggest, R.id.edt_content, "电梯维保");
        // A contact of a single space counts as empty.
        type(suggest, R.id.ed_phone, " ");
        submit(suggest, R.id.btn_submit, R.string.please_enter_contact_information);
    }
}
