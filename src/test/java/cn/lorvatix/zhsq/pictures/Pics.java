package cn.lorvatix.zhsq.pictures;

import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TabHost;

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
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The user's, the camera's, the gallery's, uCrop's and WeChat's parts in the picture jobs. */
final class Pics {
    private Pics() {
    }

    /** Logs in, opens the "me" tab, and gives the phone its shared storage (Robolectric starts without it). */
    static HomeActivity meTab(String phone) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders it resolved in a static cache; each test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        HomeActivity home = AppDriver.loginToHome(phone, AppDriver.PASSWORD);
        ((TabHost) AppDriver.view(home, android.R.id.tabhost)).setCurrentTab(2);
        idle(0);
        return home;
    }

    static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Picks a row of the chooser sheet (拍照 / 从相册选择) once it has slid in. */
    static void choose(int position) {
        idle(100);
        ListView list = dialog().findViewById(R.id.lv_numbers);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(1000);
    }

    /** Taps a button of the share sheet and runs its slide-out (views animate only as windows draw). */
    static void share(int id) {
        tapSheet(dialog().findViewById(id));
    }

    static void tapSheet(View v) {
        idle(100);
        v.performClick();
        end(v.getRootView());
        idle(100);
    }

    private static void end(View v) {
        if (v.getAnimation() != null) {
            long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            v.getAnimation().getTransformation(now, new android.view.animation.Transformation());
            v.getAnimation().getTransformation(now + 3_600_000, new android.view.animation.Transformation());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                end(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The last screen the activity started for a result with this action (or, with null, any). */
    static ShadowActivity.IntentForResult started(Activity activity, String action) {
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            last = action == null || action.equals(i.intent.getAction()) ? i : last;
        }
        assertNotNull("nothing started for a result", last);
        return last;
    }

    /** A photo in the phone's camera folder: noisy (a large file) or flat (a small one), of one colour. */
    static File galleryPhoto(int w, int h, boolean noisy, int rgb) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(w * 31L + h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, noisy ? random.nextInt(0x1000000) : rgb);
            }
        }
        File f = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        ImageIO.write(image, "jpg", f);
        return f;
    }

    /** The gallery's part: it hands back the picked picture's Uri. */
    static void galleryPicks(Activity activity, File photo) {
        ShadowActivity.IntentForResult pick = started(activity, Intent.ACTION_PICK);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(0);
    }

    /**
     * uCrop's part (its crop itself is native code): it crops the input to the asked aspect, scales it into the
     * asked maximum size, writes it to the output Uri and returns the result intent UCrop returns.
     */
    static ShadowActivity.IntentForResult cropper(Activity activity) throws Exception {
        ShadowActivity.IntentForResult crop = started(activity, null);
        Bundle x = crop.intent.getExtras();
        BufferedImage in;
        try (InputStream s = activity.getContentResolver().openInputStream(x.getParcelable(UCrop.EXTRA_INPUT_URI))) {
            in = ImageIO.read(s);
        }
        float ax = x.getFloat(UCrop.EXTRA_ASPECT_RATIO_X);
        float ay = x.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        int cw = Math.min(in.getWidth(), Math.round(in.getHeight() * ax / ay));
        int ch = Math.round(cw * ay / ax);
        float scale = Math.min(1f, Math.min(x.getInt(UCrop.EXTRA_MAX_SIZE_X) / (float) cw, x.getInt(UCrop.EXTRA_MAX_SIZE_Y) / (float) ch));
        BufferedImage out = new BufferedImage(Math.round(cw * scale), Math.round(ch * scale), BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(in, 0, 0, out.getWidth(), out.getHeight(),
                (in.getWidth() - cw) / 2, (in.getHeight() - ch) / 2, (in.getWidth() + cw) / 2, (in.getHeight() + ch) / 2, null);
        Uri target = x.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream s = activity.getContentResolver().openOutputStream(target)) {
            ImageIO.write(out, "jpg", s);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, target));
        idle(0);
        return crop;
    }

    /** A picture the stand-in server serves back. */
    static BufferedImage served(String url) throws Exception {
        return ImageIO.read(new URL(url));
    }

    /** Installs WeChat on the phone: its package, signed as the SDK checks. */
    static void installWeChat() throws Exception {
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's part: it hands the app's WXEntryActivity the result through the SDK's channel, as WeChat does. */
    static void weChatAnswers(BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
    }

    /** Taps the first view showing this text (or its nearest clickable parent). */
    static void tapText(Activity activity, String text) {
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
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A JPEG of this size kept by the stand-in server; its URL. */
    static String keep(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return AppDriver.server().keepFile(out.toByteArray(), ".jpg");
    }

    /** A suggestion of the logged-in user, with these photos, sent through the app's manager; its text. */
    static String suggestion(String pictures) {
        String content = "路面破损 " + AppDriver.server().store.newId();
        String[] done = new String[1];
        MyManager.getInstance().submitSuggest(content, AppDriver.USER1_PHONE, pictures, (error, msg) -> done[0] = "" + error);
        waitUntil("suggestion sent", () -> "null".equals(done[0]));
        return content;
    }

    /** From the "me" tab: service centre, suggestions, their history, the suggestion's detail. */
    static Activity suggestionDetail(HomeActivity home, String content) {
        tapText(home, home.getString(R.string.service_center));
        AppDriver.click(AppDriver.follow(ServiceCenterActivity.class), R.id.tv_suggest);
        AppDriver.click(AppDriver.follow(SuggestActivity.class), R.id.base_right_btn);
        SuggestHistoryActivity history = AppDriver.follow(SuggestHistoryActivity.class);
        waitUntil("the suggestion listed", () -> find(history.getWindow().getDecorView(), content) != null);
        View row = find(history.getWindow().getDecorView(), content);
        while (!(row instanceof GpMiscListViewItem)) {
            row = (View) row.getParent();
        }
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        return AppDriver.follow(SuggestDetailActivity.class);
    }

    /** What the SDK handed WeChat: the intent that starts WeChat's entry screen. */
    static Intent toWeChat() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) {
                return i;
            }
        }
        throw new AssertionError("WeChat was not started");
    }
}
