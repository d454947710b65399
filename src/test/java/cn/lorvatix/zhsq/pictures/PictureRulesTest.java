/*
 * Tests of the rules the picture flows depend on: the crop size limits, which target each
 * share-sheet button reaches, and how the gallery bridge survives being recreated. Each test
 * drives real screens or ImageSelector under native graphics and reads the results from
 * Robolectric shadows. Application-wide started-activity queues are drained or checked for null,
 * so each assertion sees only the intents started since the last one.
 */
package cn.lorvatix.zhsq.pictures;

import static cn.lorvatix.zhsq.AppDriver.USER1_PHONE;
import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.BridgeActivity;
import cn.lorvatix.zhsq.control.ImageSelector;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.my.activity.AccountInfoActivity;
import cn.lorvatix.zhsq.module.my.activity.ShareActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The rules the picture jobs rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureRulesTest extends AppTest {

    /** A picture to be cropped must be at least 400×400 px and 120 KB; else an alert, and no crop. */
    @Test
    public void galleryPictureForACropMustBeLargeEnough() throws Exception {
        HomeActivity home = Pics.meTab(USER1_PHONE);
        click(home, R.id.lin_my_info);
        AccountInfoActivity info = follow(AccountInfoActivity.class);
        Pics.grantPictures();
        // The first photo fails only the pixel rule (399 px wide but noisy and large); the second
        // fails only the byte rule (600×900 but flat grey and small).
        File fewPixels = Pics.galleryPhoto(399, 600, true, 0);
        File fewBytes = Pics.galleryPhoto(600, 900, false, 0x808080);
        // This checks that the photos really split the two rules, so each loop pass tests a single
        // rule.
        assertTrue(fewPixels.length() >= 120 * 1024 && fewBytes.length() < 120 * 1024);
        for (File photo : new File[]{fewPixels, fewBytes}) {
            click(info, R.id.img_head);
            Pics.choose(1);
            Pics.galleryPicks(info, photo);
            assertEquals("图片像素不能低于400×400，大小不能低于120KB", Pics.title());
            // No activity was started for a result: the app showed the alert instead of starting
            // uCrop.
            assertNull(shadowOf(info).getNextStartedActivityForResult());
            Pics.dialog().findViewById(R.id.btn_right).performClick();
            idle(0);
            // The alert's right button closes it.
            assertFalse(Pics.dialog().isShowing());
        }
    }

    /** The sheet's labels say what each button does: 微信好友 sends to a WeChat chat, QQ runs the QQ share. */
    @Test
    public void shareSheetLabelsMatchTheirTargets() throws Exception {
        HomeActivity home = Pics.meTab(USER1_PHONE);
        Pics.tapText(home, home.getString(R.string.share));
        ShareActivity share = follow(ShareActivity.class);
        Pics.grantPictures();
        click(share, R.id.tv_share);
        Pics.share(R.id.img_wechat); // WeChat is not installed: the SDK sends nothing
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Pics.installWeChat();
        click(share, R.id.tv_share);
        idle(100);
        // The sheet's visible text, one line per label, pins which label sits on which button.
        assertEquals("分享到\n微信好友\nQQ\n", visibleText(Pics.dialog().findViewById(R.id.view_container)));
        Pics.tapSheet((android.view.View) Pics.dialog().findViewById(R.id.view_container).getParent()); // the backdrop
        assertFalse(Pics.dialog().isShowing());
        // Closing the sheet through its backdrop starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(share, R.id.tv_share);
        Pics.share(R.id.img_pyq);
        // The QQ button saves the code as an image, which the media scan broadcast reveals, and it
        // starts no activity.
        waitUntil("the code saved for QQ", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // not WeChat Moments

        click(share, R.id.tv_share);
        Pics.share(R.id.img_wechat);
        // With WeChat installed, the WeChat button now sends to a chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, Pics.toWeChat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /** The bridge that opens the gallery, recreated (a rotation) while the gallery is open, opens no second one and hands the pick on. */
    @Test
    public void pickerBridgeRecreatedWhileTheGalleryIsOpenHandsThePickOn() throws Exception {
        Pics.meTab(USER1_PHONE);
        android.graphics.Bitmap[] picked = new android.graphics.Bitmap[1];
        ImageSelector.startPhoto(bitmap -> picked[0] = bitmap);
        // ImageSelector starts the bridge through the application, so the intent is taken from the
        // application's queue.
        Intent toBridge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the bridge through create, start and resume, and the bridge asks for the
        // gallery during that.
        ActivityController<BridgeActivity> bridge = Robolectric.buildActivity(BridgeActivity.class, toBridge).setup();
        Intent gallery = shadowOf(bridge.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The same gallery intent also sits in the application's queue; taking it here keeps the
        // loop below to intents started after the recreate.
        assertEquals(gallery, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        bridge.recreate();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        }
        // After the recreate, bridge.get() is the new instance, so the pick is delivered to it.
        shadowOf(bridge.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Pics.galleryPhoto(40, 30, false, 0x3366cc))));
        // A width of 40 shows the picked file was decoded and passed to the callback.
        assertEquals(40, picked[0].getWidth());
        assertTrue(bridge.get().isFinishing());
    }
}
