/*
 * Helpers that play the parties outside the app in the picture flows: they log in and switch tabs,
 * grant the picture permissions, and press rows and buttons of the latest dialog. They also write
 * photos into the external DCIM folder and answer the gallery, uCrop and WeChat requests the app
 * starts. Each answer follows one pattern: find the request the activity started, deliver a
 * made-up result through the Robolectric shadow, then call idle so the app's reaction runs before
 * the test looks. All dialog helpers read ShadowDialog's latest dialog, so they act on whichever
 * dialog opened last.
 */
package cn.lorvatix.zhsq.pictures;

import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.module.my.activity.ServiceCenterActivity;
import cn.lorvatix.zhsq.module.my.activity.SuggestActivity;
import cn.lorvatix.zhsq.module.my.activity.SuggestDetailActivity;
import cn.lorvatix.zhsq.module.my.activity.SuggestHistoryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The user's, the camera's, the gallery's, uCrop's and WeChat's parts in the picture jobs. */
final class Pics {
    private Pics() {
    }

    /** Logs in and opens the "me" tab. */
    static HomeActivity meTab(String phone) throws Exception {
        HomeActivity home = AppDriver.loginToHome(phone, AppDriver.PASSWORD);
        ((TabHost) AppDriver.view(home, android.R.id.tabhost)).setCurrentTab(2);
        idle(0);
        return home;
    }

    static void grantPictures() {
        // The three permissions are granted together on the shadow application, so later
        // permission checks pass without a prompt; a test that wants to see the prompt calls this
        // only after answering it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Dialog dialog() {
        // This is the most recently shown dialog even after it is dismissed, which is why tests
        // can assert isShowing() is false on it.
        return ShadowDialog.getLatestDialog();
    }

    static String title() {
        // Throws a NullPointerException if the latest dialog has no tv_title view.
        return ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Picks a row of the chooser sheet (拍照 / 从相册选择). */
    static void choose(int position) {
        idle(100);
        ListView list = dialog().findViewById(R.id.lv_numbers);
        // A fresh row view is built from the adapter, and the position is passed as both position
        // and id, which is all an item-click listener keyed on position needs.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The longer wait gives the chosen action time to start its picker or camera request
        // before the caller looks for it.
        idle(1000);
    }

    static void share(int id) {
        tapSheet(dialog().findViewById(id));
    }

    /** Taps a view of the share sheet; its slide-out is run to its end (views animate only as windows draw). */
    static void tapSheet(View v) {
        idle(100);
        v.performClick();
        // The whole window is walked, not only the tapped view, because the sheet that slides out
        // is an ancestor of the button.
        end(v.getRootView());
        idle(100);
    }

    private static void end(View v) {
        if (v.getAnimation() != null) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The first call, at the current time, starts an animation that has not started yet.
            v.getAnimation().getTransformation(now, new Transformation());
            // The second call lies an hour (3,600,000 ms) later, past any normal duration, so the
            // animation reaches its end and its listeners get the end callback.
            v.getAnimation().getTransformation(now + 3_600_000, new Transformation());
        }
        // The instanceof test in the condition makes leaf views run zero iterations, so the walk
        // is depth-first over every descendant.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            end(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A photo in the phone's camera folder: noisy (a large file) or of one colour (a small one). */
    static File galleryPhoto(int w, int h, boolean noisy, int rgb) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        // mkdirs returns false when the folder already exists, and that case is fine here.
        dir.mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The seed depends only on the size, so the same size always gives the same noise:
        // 900×1200 seeds with 900*31+1200 = 29100.
        Random random = new Random(w * 31L + h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Random 24-bit colours defeat JPEG compression and give a large file, while one
                // flat colour compresses to a small one; the size rule tests rely on this
                // difference.
                image.setRGB(x, y, noisy ? random.nextInt(0x1000000) : rgb);
            }
        }
        // The nanoTime stamp keeps several photos made in one test from overwriting each other.
        File f = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        ImageIO.write(image, "jpg", f);
        return f;
    }

    /** The gallery's part: it hands back the picked picture's Uri. */
    static void galleryPicks(Activity activity, File photo) {
        IntentForResult pick = AppDriver.startedForResult(activity, Intent.ACTION_PICK);
        // The pick is answered the way a gallery answers one: RESULT_OK with the chosen file's Uri
        // as the result data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(0);
    }

    /** uCrop's part (its own crop is native code): the input cut to the aspect and size asked, the intent UCrop returns. */
    static IntentForResult cropper(Activity activity) throws Exception {
        IntentForResult crop = AppDriver.startedForResult(activity, null);
        // These extras are the ones the app put into its UCrop request, so the crop below follows
        // the aspect and maximum size the app asked for.
        Bundle x = crop.intent.getExtras();
        BufferedImage in;
        try (InputStream s = activity.getContentResolver().openInputStream(x.getParcelable(UCrop.EXTRA_INPUT_URI))) {
            in = ImageIO.read(s);
        }
        float aspect = x.getFloat(UCrop.EXTRA_ASPECT_RATIO_X) / x.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        // The crop height is the largest that fits both the image height and the image width at
        // this aspect; cw then follows from ch. For example, a 900×1200 input at 2:3 gives ch =
        // min(1200, 1350) = 1200 and cw = 800.
        int ch = Math.min(in.getHeight(), Math.round(in.getWidth() / aspect));
        int cw = Math.round(ch * aspect);
        // The scale is capped at 1, so a crop is only ever shrunk to fit the maximum size, never
        // enlarged. Continuing the example, a 600×900 maximum gives scale = min(1, 0.75, 0.75) =
        // 0.75 and a 600×900 output.
        float scale = Math.min(1f, Math.min(x.getInt(UCrop.EXTRA_MAX_SIZE_X) / (float) cw, x.getInt(UCrop.EXTRA_MAX_SIZE_Y) / (float) ch));
        BufferedImage out = new BufferedImage(Math.round(cw * scale), Math.round(ch * scale), BufferedImage.TYPE_INT_RGB);
        // The source rectangle is centred on the input: (in.w - cw)/2 to (in.w + cw)/2, with
        // integer division, so an odd margin drops a pixel on one side.
        out.getGraphics().drawImage(in, 0, 0, out.getWidth(), out.getHeight(),
                (in.getWidth() - cw) / 2, (in.getHeight() - ch) / 2, (in.getWidth() + cw) / 2, (in.getHeight() + ch) / 2, null);
        Uri target = x.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream s = activity.getContentResolver().openOutputStream(target)) {
            ImageIO.write(out, "jpg", s);
        }
        // The result carries the same output Uri under EXTRA_OUTPUT_URI, which is where
        // UCrop.getOutput looks for it.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, target));
        idle(0);
        return crop;
    }

    /** A picture the stand-in server serves. */
    static BufferedImage served(String url) throws Exception {
        // ImageIO.read returns null when the bytes are not an image it can decode.
        return ImageIO.read(new URL(url));
    }

    /** A JPEG of this size kept by the stand-in server: its URL. */
    static String keep(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; callers rely only on its width and height.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return AppDriver.server().keepFile(out.toByteArray(), ".jpg");
    }

    /** Taps the first view showing this text (or its nearest clickable parent). */
    static void tapText(Activity activity, String text) {
        View v = AppDriver.viewWithText(activity, text);
        // The text must sit inside a view with a click listener; otherwise the climb passes the
        // top view and the cast fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(0);
    }

    /** A suggestion with these photos, sent through the app's manager, opened from the "me" tab. */
    static Activity suggestionDetail(HomeActivity home, String pictures) {
        // A fresh id from the server's store is added to the text, so the history list lookup
        // below finds this suggestion by its content.
        String content = "路面破损 " + AppDriver.server().store.newId();
        String[] sent = new String[1];
        // The callback stores "" + error, so a null error becomes the string "null"; the wait
        // below passes only when the submit reported no error.
        MyManager.getInstance().submitSuggest(content, AppDriver.USER1_PHONE, pictures, (error, msg) -> sent[0] = "" + error);
        waitUntil("suggestion sent", () -> "null".equals(sent[0]));
        tapText(home, home.getString(R.string.service_center));
        AppDriver.click(follow(ServiceCenterActivity.class), R.id.tv_suggest);
        AppDriver.click(follow(SuggestActivity.class), R.id.base_right_btn);
        SuggestHistoryActivity history = follow(SuggestHistoryActivity.class);
        waitUntil("the suggestion listed", () -> AppDriver.viewWithText(history, content) != null);
        View row = AppDriver.viewWithText(history, content);
        // The text view sits inside the list row; taps must reach the row itself.
        while (!(row instanceof GpMiscListViewItem)) {
            row = (View) row.getParent();
        }
        long t = SystemClock.uptimeMillis(); // rows take taps as touch gestures
        // The touch lands at (5, 5) inside the row, and the UP comes 50 ms after the DOWN, quick
        // enough to count as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        return follow(SuggestDetailActivity.class);
    }

    /** Installs WeChat on the phone: its package, signed as the SDK checks. */
    static void installWeChat() throws Exception {
        // The SDK's own expected signature is read by reflection from a private static field, so
        // the fake package matches whatever the SDK compares against.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        // The shadow package manager adds the package, so the SDK's checks for an installed WeChat
        // now succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What the SDK handed WeChat: the intent starting WeChat's entry screen. */
    static Intent toWeChat() {
        // Each started intent is taken off the application's queue, so intents skipped here are
        // gone for later checks; every intent reached must carry a component.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if ("com.tencent.mm".equals(i.getComponent().getPackageName())) {
                return i;
            }
        }
        throw new AssertionError("WeChat was not started");
    }

    /** WeChat's part: it hands the app's WXEntryActivity the result through the SDK's channel, as WeChat does. */
    static void weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message is sent with WeChat as its
        // sender; assertTrue fails the test when send returns false.
        assertTrue(MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
    }
}
