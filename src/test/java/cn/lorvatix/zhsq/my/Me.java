package cn.lorvatix.zhsq.my;

import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Ways through the "me" tab for the my-area tests. */
final class Me {

    private Me() {
    }

    /** Logs in from the launcher (or, with relogin, on the login screen the app went back to); opens the "me" tab. */
    static HomeActivity meTab(String phone, boolean relogin) {
        HomeActivity home;
        if (relogin) {
            LoginActivity login = AppDriver.follow(LoginActivity.class);
            ((CheckBox) AppDriver.view(login, R.id.cb_tip)).setChecked(true);
            AppDriver.type(login, R.id.edt_phone, phone);
            AppDriver.type(login, R.id.edt_pwd, AppDriver.PASSWORD);
            AppDriver.click(login, R.id.btn_login);
            home = AppDriver.follow(HomeActivity.class);
        } else {
            home = AppDriver.loginToHome(phone, AppDriver.PASSWORD);
        }
        ((TabHost) AppDriver.view(home, android.R.id.tabhost)).setCurrentTab(2);
        waitUntil("profile of " + phone, () -> LoginManager.getInstance().getPersonalData() != null
                && phone.equals(LoginManager.getInstance().getPersonalData().getPhone()));
        return home;
    }

    /** Plays the camera (and uCrop when the screen crops) for the picture picker the screen has open. */
    static void takePhoto(Activity activity, boolean cropped) throws Exception {
        pick(0);
        ShadowActivity screen = shadowOf(activity);
        Intent camera = AppDriver.startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE).intent;
        writeJpeg(activity, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        idle(0);
        if (cropped) {
            Intent crop = AppDriver.startedForResult(activity, null).intent;
            Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            writeJpeg(activity, out);
            screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
            idle(0);
        }
    }

    /** A capture the camera reports done with the photo still empty; it writes the photo 10 s later, if the screen still waits. */
    static void emptyCapture(Activity activity) throws Exception {
        pick(0);
        Intent camera = AppDriver.startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE).intent;
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        new Thread(() -> {
            try {
                if (!done.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
                    writeJpeg(activity, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        done.countDown();
        idle(0);
    }

    private static void writeJpeg(Activity activity, Uri uri) throws Exception {
        BufferedImage image = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(10, 10, 40, 60);
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            ImageIO.write(image, "jpg", out);
        }
    }

    /** Taps what shows this text: its clickable parent, or the list row (GpListView rows take touch gestures). */
    static void tap(Activity activity, String text) {
        View v = AppDriver.viewWithText(activity, text);
        assertNotNull("nothing shows \"" + text + "\"", v);
        while (!v.hasOnClickListeners() && !(v instanceof GpMiscListViewItem)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        idle(0);
    }

    /** Presses a button (by id) of the dialog on top. */
    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(1000);
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Picks an entry of the item selector on top, once it has slid in. */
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

    /** A new account, registered through LoginManager with the SMS code the server sent. */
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
