/*
 * Rotates each loaded bitmap by a fixed angle through ImageViewUtil and skips whole turns.
 * Equality, hash and disk key all come from that angle, so Glide caches each angle separately.
 */
package cn.lorvatix.zhsq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rotates the image by a fixed angle (degrees, clockwise).
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "cn.lorvatix.zhsq.utils.RotateTransformation";
    private final float rotateRotationAngle;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Float remainder makes 0, 360, 720 and -360 return the input bitmap as it is, while 90 or
        // 450 go on to be rotated.
        if (rotateRotationAngle % 360 == 0) {
            return toTransform;
        }
        return ImageViewUtil.rotateBitmap(toTransform, rotateRotationAngle);
    }

    @Override
    public boolean equals(Object o) {
        // Angles are compared exactly, so 90 and 450 count as different transformations with
        // different keys.
        return o instanceof RotateTransformation && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(rotateRotationAngle);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // e.g. an angle of 90 feeds the ID followed by "90.0" into the digest.
        messageDigest.update((ID + rotateRotationAngle).getBytes(Charset.forName("UTF-8")));
    }
}
