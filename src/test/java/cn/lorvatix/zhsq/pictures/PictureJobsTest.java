/*
 * End-to-end tests of four picture flows, run through the app's real screens with native graphics
 * so that bitmaps are truly encoded and decoded. Each test logs in with Pics.meTab, drives the
 * screens through AppDriver, and lets Pics play the camera, gallery, uCrop and WeChat. Each test
 * then checks the actual image bytes that reached the server or went to WeChat. Uploads finish
 * asynchronously, so their checks poll with waitUntil, and sizes are compared as "WxH" strings so
 * a failure shows both numbers.
 */
package cn.lorvatix.zhsq.pictures;

import static cn.lorvatix.zhsq.AppDriver.USER1_PHONE;
import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.ViewPagerActivity;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.control.adapter.PhotoInfoModel;
import cn.lorvatix.zhsq.control.photovoew.PhotoView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.my.activity.AccountInfoActivity;
import cn.lorvatix.zhsq.module.my.activity.ShareActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseAuthActivity;
import cn.lorvatix.zhsq.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The picture jobs as the app's screens use them (pictures drawn, encoded and decoded as on a phone). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJobsTest extends AppTest {

    /** Job 1: the avatar: permission prompt, chooser, the camera's file, then a gallery pick cropped by uCrop. */
    @Test
    public void avatarPickedFromGalleryAfterPermissionAndCropped() throws Exception {
        HomeActivity home = Pics.meTab(USER1_PHONE);
        click(home, R.id.lin_my_info);
        AccountInfoActivity info = follow(AccountInfoActivity.class);
        click(info, R.id.img_head);
        // The permission explanation appears before any system request; btn_right accepts it and
        // leads to the request below.
        assertEquals("该功能需要您授予【存储/相机】权限，用于选择图片或拍照，请授予权限", Pics.title());
        Pics.dialog().findViewById(R.id.btn_right).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(4000, asked.requestCode);
        // A result of 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so only the first of
        // the three is granted and the app must show its refusal toast.
        info.onRequestPermissionsResult(4000, asked.requestedPermissions, new int[]{0, -1, -1});
        waitForToast("没有获取对应的权限");
        // The shadow grant comes before the all-granted result, so any permission check the app
        // makes after the result also passes.
        Pics.grantPictures();
        info.onRequestPermissionsResult(4000, asked.requestedPermissions, new int[]{0, 0, 0});

        Pics.choose(0); // 拍照: into a file of the app, shared through its FileProvider
        ShadowActivity.IntentForResult camera = AppDriver.startedForResult(info, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera request uses code 1000, apart from the permission code 4000 and uCrop's
        // REQUEST_CROP.
        assertEquals(1000, camera.requestCode);
        assertEquals("cn.lorvatix.zhsq.fileprovider", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null); // the user backs out

        click(info, R.id.img_head);
        Pics.choose(1); // 从相册选择
        // A noisy 900×1200 photo is large in both pixels and bytes, so it passes the size rule and
        // goes on to the crop.
        Pics.galleryPicks(info, Pics.galleryPhoto(900, 1200, true, 0));
        ShadowActivity.IntentForResult crop = Pics.cropper(info);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        MyImageView avatar = view(info, R.id.img_head);
        // Both parts are needed: the loading dialog closes when the upload ends, and the URL
        // changes to a server file path only after it succeeds.
        waitUntil("avatar uploaded", () -> !info.mLoading.isShowing() && avatar.getUrl().contains("/files/"));
        BufferedImage uploaded = Pics.served(avatar.getUrl());
        // Pics.cropper applies the app's own aspect and maximum-size extras, so this size checks
        // what the app asked uCrop for.
        assertEquals("600x900", uploaded.getWidth() + "x" + uploaded.getHeight());
    }

    /** Job 2: house photos watermarked, compressed, uploaded and shown; three at most; one removed. */
    @Test
    public void housePhotosWatermarkedUploadedUpToTheLimitAndRemoved() throws Exception {
        HomeActivity home = Pics.meTab(USER1_PHONE);
        click(home, R.id.lin_my_home_info);
        click(follow(MyHouseActivity.class), R.id.btn_add_house);
        MyHouseAuthActivity auth = follow(MyHouseAuthActivity.class);
        Pics.grantPictures();
        RecyclerView grid = view(auth, R.id.recycler);
        AddAndListPhotoAdapter photos = (AddAndListPhotoAdapter) grid.getAdapter();
        TextView count = view(auth, R.id.tv_photo_count);
        for (int n = 1; n <= 3; n++) {
            // After n-1 photos the add cell sits at index n-1; the "bitmap" value marks it, not an
            // upload.
            assertEquals("bitmap", photos.getAllImage().get(n - 1).imgUrl); // the add cell, last
            grid.getChildAt(n - 1).performClick();
            Pics.choose(1);
            // A dark flat 480×640 photo is small, and its dark base lets the white watermark be
            // counted later.
            Pics.galleryPicks(auth, Pics.galleryPhoto(480, 640, false, 0x202020));
            String shown = n + "/3";
            // The counter shows "n/3" only after that photo's upload has been added to the grid.
            waitUntil("photo " + n, () -> shown.equals(count.getText().toString()));
        }
        idle(100);
        assertEquals(3, grid.getChildCount()); // the add cell made way for the third photo
        for (PhotoInfoModel p : photos.getAllImage()) {
            // Every cell, including the third, now holds an uploaded URL, which proves the add
            // cell is gone from the data too.
            assertTrue(p.imgUrl, p.imgUrl.startsWith(AppDriver.server().baseUrl() + "files/"));
        }
        BufferedImage uploaded = Pics.served(photos.getAllImage().get(0).imgUrl);
        int marked = 0; // white text on the dark photo
        for (int y = 0; y < uploaded.getHeight(); y++) {
            for (int x = 0; x < uploaded.getWidth(); x++) {
                // Only the low byte (blue) is tested: the base is 0x20, so values above 0x90 come
                // from the light watermark text or its JPEG fringe.
                marked += (uploaded.getRGB(x, y) & 0xff) > 0x90 ? 1 : 0;
            }
        }
        assertTrue("watermark pixels: " + marked, marked > 500);

        String second = photos.getAllImage().get(1).imgUrl;
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle(100);
        assertEquals("2/3", count.getText().toString());
        // Deleting the first photo shifts the others forward: the old second becomes the first.
        assertEquals(second, photos.getAllImage().get(0).imgUrl);
        assertEquals("bitmap", photos.getAllImage().get(2).imgUrl);
        // The add cell comes back last, at index 2, with its delete icon hidden.
        assertEquals(View.INVISIBLE, grid.getChildAt(2).findViewById(R.id.iv_delete).getVisibility());
    }

    /** Job 3: a suggestion's photos full screen from its grid, both paged, zoomed by a double tap. */
    @Test
    public void suggestionPhotosViewedFullScreenAndZoomed() throws Exception {
        // A 300×200 and a 200×300 picture, joined by a comma, give pages with clearly different
        // shapes.
        String photos = Pics.keep(300, 200) + "," + Pics.keep(200, 300);
        Activity detail = Pics.suggestionDetail(Pics.meTab(USER1_PHONE), photos);
        RecyclerView grid = view(detail, R.id.recycler);
        assertEquals(2, grid.getChildCount());
        // Tapping the second cell must open the viewer on the second item (index 1), as checked
        // below.
        grid.getChildAt(1).performClick();
        ViewPagerActivity viewer = follow(ViewPagerActivity.class);
        ViewPager pager = view(viewer, R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The aspect gap (1.5 against about 0.67, so about 0.83) must exceed 0.6, so the wait ends
        // only when each page shows its own picture, not the same one twice.
        waitUntil("both photos loaded", () -> pager.getChildCount() == 2 && aspect(pager.getChildAt(0)) > 0
                && aspect(pager.getChildAt(1)) > 0 && Math.abs(aspect(pager.getChildAt(0)) - aspect(pager.getChildAt(1))) > 0.6);
        // Pager children are not kept in item order, so the tall picture's page is found by its
        // shape.
        int tall = aspect(pager.getChildAt(0)) < 1 ? 0 : 1;
        assertEquals(2f / 3, aspect(pager.getChildAt(tall)), 0.02f);
        assertEquals(3f / 2, aspect(pager.getChildAt(1 - tall)), 0.02f);

        PhotoView photo = (PhotoView) pager.getChildAt(tall);
        doubleTap(photo);
        // One double tap zooms to 2×, and a second one returns to 1×.
        assertEquals(2f, photo.getScale(), 0.01f);
        doubleTap(photo);
        assertEquals(1f, photo.getScale(), 0.01f);
    }

    /** Job 4: the app's QR code sent to a WeChat chat through its SDK; WeChat reports the share back. */
    @Test
    public void qrCodeSharedToWeChat() throws Exception {
        HomeActivity home = Pics.meTab(USER1_PHONE);
        Pics.tapText(home, home.getString(R.string.share));
        ShareActivity share = follow(ShareActivity.class);
        // WeChat is installed before the share tap; without it the SDK sends nothing.
        Pics.installWeChat();
        click(share, R.id.tv_share);
        Pics.share(R.id.img_wechat);
        Intent sent = Pics.toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        Bitmap code = BitmapFactory.decodeResource(share.getResources(), R.mipmap.zhsq_qrcode);
        // The full image sent to WeChat must decode to the same size as the app's QR code
        // resource, so it is not rescaled.
        assertEquals(size(code), size(decode(sent.getByteArrayExtra("_wximageobject_imageData"))));
        // The thumbnail is a separate image, 150×150.
        assertEquals("150x150", size(decode(sent.getByteArrayExtra("_wxobject_thumbdata"))));

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Pics.weChatAnswers(resp);
        // Delivering the response makes WXEntryActivity handle it and finish at once; the toast
        // then reports success.
        assertTrue(follow(WXEntryActivity.class).isFinishing());
        waitForToast("分享成功");
    }

    /** Width/height of the picture a page shows (0 while it has none). */
    private static float aspect(View page) {
        // A page with no picture, or with a drawable that is not a bitmap, reports 0 so that waits
        // keep polling.
        if (!(((PhotoView) page).getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) ((PhotoView) page).getDrawable()).getBitmap();
        return shown.getWidth() / (float) shown.getHeight();
    }

    private static Bitmap decode(byte[] data) {
        // BitmapFactory returns null on bytes it cannot decode, and size() then throws.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    /**
     * Two 50 ms taps 150 ms apart at the view's centre fall within the platform's 300 ms
     * double-tap window; the idle(500) lets the zoom settle.
     */
    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }
}
