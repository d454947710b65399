/*
 * Crops the centre square of a loaded bitmap, paints it as a filled circle through a bitmap
 * shader, and, when borderWidth is positive, strokes a coloured ring over the circle's edge.
 * equals, hashCode and updateDiskCacheKey all derive from borderWidth and borderColor, so Glide's
 * memory and disk caches keep results with different rings apart.
 */
package cn.lorvatix.zhsq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: circle crop of the image's centre, with a ring of the given width (px)
 * and colour around it.
 */
public class GlideCircleWithBorder extends BitmapTransformation {
    private static final String ID = "cn.lorvatix.zhsq.utils.GlideCircleWithBorder";
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output is a size×size square whatever outWidth and outHeight ask for; e.g. a 300×200
        // source gives size 200, x 50 and y 0, which cuts out its middle 200×200.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
        // ARGB_8888 has an alpha channel, so the pixels outside the circle can stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its radius, so shrinking the radius by half the width puts
            // the ring's outer edge on the bitmap edge: size 200 and width 4 give r 100 and radius
            // 98, so the ring spans 96 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + borderWidth * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The comma keeps width and colour apart in the key, so width 1 with colour 23 and width
        // 12 with colour 3 feed different text.
        messageDigest.update((ID + borderWidth + "," + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
