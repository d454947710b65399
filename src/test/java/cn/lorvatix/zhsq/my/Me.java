package cn.lorvatix.zhsq.my;

import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Ways through the "me" tab used by the my-area tests. */
final class Me {
    private Me() {
    }

    /** Logs in and opens the "me" tab of home. */
    static HomeActivity meTab(String phone) {
        HomeActivity home = AppDriver.loginToHome(phone, AppDriver.PASSWORD);
        ((TabHost) AppDriver.view(home, android.R.id.tabhost)).setCurrentTab(2);
        idle(0);
        return home;
    }

    /** Logs in again on the login screen the app went back to, and opens the "me" tab. */
    static HomeActivity logInAgain(String phone) {
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        ((CheckBox) AppDriver.view(login, R.id.cb_tip)).setChecked(true);
        AppDriver.type(login, R.id.edt_phone, phone);
        AppDriver.type(login, R.id.edt_pwd, AppDriver.PASSWORD);
        AppDriver.click(login, R.id.btn_login);
        HomeActivity home = AppDriver.follow(HomeActivity.class);
        ((TabHost) AppDriver.view(home, android.R.id.tabhost)).setCurrentTab(2);
        idle(0);
        return home;
    }

    private static long lastTap;

    /** Taps a view by id a second after the last such tap (the app drops taps closer than that). */
    static void tapSlowly(Activity activity, int id) {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        AppDriver.click(activity, id);
    }

    /**
     * Plays the camera and the cropper for the picture picker the screen has open: picks "拍照", writes a
     * photo where the camera was told to, and the cropped picture where uCrop was told to.
     */
    static void takePhoto(Activity activity) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pick(0);
        ShadowActivity screen = shadowOf(activity);
        Intent camera = started(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        writeJpeg(activity, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        idle(0);
        Intent crop = started(screen, null);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writeJpeg(activity, cropped);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        idle(0);
    }

    /** The last screen started for a result with this action (any action when null). */
    private static Intent started(ShadowActivity screen, String action) {
        Intent last = null;
        for (ShadowActivity.IntentForResult i; (i = screen.getNextStartedActivityForResult()) != null; ) {
            last = action == null || action.equals(i.intent.getAction()) ? i.intent : last;
        }
        assertNotNull("nothing started for a result", last);
        return last;
    }

    private static void writeJpeg(Activity activity, Uri uri) throws Exception {
        BufferedImage image = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(10, 10, 40, 60);
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            ImageIO.write(image, "jpg", out);
        }
    }

    /** Taps the first view showing this text (or the nearest clickable parent of it). */
    static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(0);
    }

    static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses a button (by id) of the dialog on top. */
    static void dialogButton(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        d.findViewById(id).performClick();
        idle(1000);
    }

    /** Picks an entry of the item selector dialog on top (its list is lv_numbers), once it has slid in. */
    static void pick(int position) {
        idle(100);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_numbers);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(1000);
    }

    /** A phone number no account has yet. */
    static String newPhone() {
        return "139" + String.format("%08d", Long.parseLong(AppDriver.server().store.newId()));
    }

    /** A new account registered through LoginManager with the SMS code the server sent. */
    static String newAccount() {
        String phone = newPhone();
        LoginManager.getInstance().getCode(phone, null);
        waitUntil("sms code", () -> AppDriver.smsCode(phone) != null);
        boolean[] done = new boolean[1];
        LoginManager.getInstance().register(phone, AppDriver.PASSWORD, AppDriver.smsCode(phone), (ok, msg) -> done[0] = ok);
        waitUntil("registration of " + phone, () -> done[0]);
        return phone;
    }
}
