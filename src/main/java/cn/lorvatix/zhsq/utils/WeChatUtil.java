package cn.lorvatix.zhsq.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * WeChat share helpers.
 */
public class WeChatUtil {
    /**
     * PNG bytes of bmp (for a share thumbnail); recycles bmp when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
