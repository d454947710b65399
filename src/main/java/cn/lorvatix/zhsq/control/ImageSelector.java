/*
 * Gets a Bitmap from the camera or the gallery and hands it to a callback. start shows a two-item
 * chooser and routes the choice to startCamera or startPhoto. Each of these launches its intent
 * through BridgeActivity, whose second callback receives the result Intent. calculateInSampleSize
 * computes a downscale factor for decoding large images.
 */
package cn.lorvatix.zhsq.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.AppHolder;
import callback.ArgCallback;
import callback.ItemCallback;

public class ImageSelector {
    /**
     * Takes the smaller of the rounded height and width ratios, or 1 when the image already fits.
     * Example: a 3000×4000 image against 480×800 gives heightRatio round(5.0) = 5 and widthRatio
     * round(6.25) = 6, so the result is 5. outWidth and outHeight must already be filled by a
     * bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * First pass, with inJustDecodeBounds set: it fills outWidth and outHeight without allocating
     * pixels. Second pass: it decodes with the sample size computed for a 480×800 target.
     */
    private static Bitmap getBitmap(final InputStream in) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, new Rect(), op);
        op.inSampleSize = calculateInSampleSize(op, 480, 800);
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(in, new Rect(), op);

    }

    public static void start(final ArgCallback<Bitmap> callback) {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");
        ItemSelectorView.show("", items, new ItemCallback<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, String text) {
                // Position 0 is the camera and 1 the gallery; any other position does nothing.
                if (position == 0)
                    startCamera(callback);
                else if (position == 1)
                    startPhoto(callback);
            }
        });
    }

    /**
     * 开始拍照
     */
    public static void startCamera(final ArgCallback<Bitmap> callback) {
        BridgeActivity.start(new ArgCallback<Activity>() {

            @Override
            public void run(Activity activity) {
                // With no output URI given, the camera app returns a small thumbnail in the "data"
                // extra, which the result callback reads. The request code is 0.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, 0);
            }
        }, new ArgCallback<Intent>() {

            @Override
            public void run(Intent intent) {
                // The callback runs only when a thumbnail was actually returned.
                Bitmap bitmap = intent.getParcelableExtra("data");
                if (bitmap != null && callback != null)
                    callback.run(bitmap);
            }
        });
    }

    /**
     * 开始选择相册
     */
    public static void startPhoto(final ArgCallback<Bitmap> callback) {

        BridgeActivity.start(new ArgCallback<Activity>() {

            @Override
            public void run(Activity activity) {
                // ACTION_GET_CONTENT with any image MIME type; the request code is 1.
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(i, 1);
            }
        }, new ArgCallback<Intent>() {

            @Override
            public void run(Intent intent) {
                // The returned Uri is opened through the application's ContentResolver and decoded
                // at full size. If the file is missing, the exception is only logged and the
                // callback is not run. The finally block closes the stream on both paths.
                Uri selectedImage = intent.getData();
                ContentResolver cr = AppHolder.getApp().getContentResolver();
                InputStream in = null;
                try {
                    in = cr.openInputStream(selectedImage);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (callback != null)
                        callback.run(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
