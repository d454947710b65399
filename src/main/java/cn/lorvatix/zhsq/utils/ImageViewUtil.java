/*
 * Static helpers that rotate bitmaps and load remote images into ImageViews through Glide. Every
 * loading method follows the same path. A null view or empty URL sets a default drawable at once.
 * Otherwise the method builds RequestOptions with a scale mode, an error drawable, full disk
 * caching and sometimes a shape transformation, then starts the request on the application
 * context, so the load is not tied to any activity's lifecycle. The methods differ only in scale
 * mode, default drawable and transformation. The resource-id rotateBitmap decodes its drawable and
 * hands it to the Bitmap overload.
 */
package cn.lorvatix.zhsq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.lorvatix.zhsq.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrimex.utils.KeyboardUtils;

import app.AppHolder;

public class ImageViewUtil {
    /**
     * Cached pixel size for 90dp; it stays null until the first getScaleToSize call computes it.
     */
    private static Integer scaleToSize;

    /**
     * Converts 90dp to pixels once and returns the cached value afterwards, so a later density
     * change is not reflected.
     */
    public static Integer getScaleToSize() {
        if (scaleToSize == null) {
            scaleToSize = KeyboardUtils.dpToPx(90.0f);

        }
        return scaleToSize;
    }

    /**
     * 图片旋转
     */
    public static Bitmap rotateBitmap(Bitmap src, float angle) {
        // Builds a rotation about the origin, and createBitmap sizes the output to the rotated
        // bounds, so 90 degrees turns a 200x100 bitmap into 100x200. The last argument true
        // enables filtering, which smooths the result for angles that are not multiples of 90. src
        // must be non-null.
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRotate(angle);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
    /**
     * 正方形圆角图片加载
     *
     * @param imageView imageview
     * @param imageUrl  url
     * @param roundDp   dp
     */
    public static void setCircularGlideRound(ImageView imageView, String imageUrl, float roundDp) {
        // Both a null view and an empty URL skip the request; the default background is set
        // directly when there is a view to set it on.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
        } else {
            // The corner radius arrives in dp and is converted to pixels; override(300) asks Glide
            // to decode at 300x300 pixels.
            RequestOptions requestOption = RequestOptions.bitmapTransform(new RoundedCorners(KeyboardUtils.dpToPx(roundDp)))
                    .override(300);


            // Merges the rounded-corner and size options into a centre-crop base, then adds the
            // error drawable and disk caching of both the source data and the transformed result.
            requestOption = new RequestOptions()
                    .centerCrop()
                    .apply(requestOption)
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            // Because the request uses the application context, it is not paused or cleared along
            // with the hosting activity's lifecycle.
            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    /**
     * 风骚的加载图片
     */
    public static void setScaleFXGlide(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
        } else {
            // Centre-crop fills the whole view and trims the overflowing edges; no shape
            // transformation is added.
            RequestOptions requestOption = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    /**
     * 填充本图片
     */
    public static void setScaleUrlGlide(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
        } else {
            // fitCenter keeps the whole image visible by scaling it to fit inside the view, so
            // empty bands can remain on two sides.
            RequestOptions requestOption = new RequestOptions()
                    .fitCenter()
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    /**
     * 填充本图片
     */
    public static void setScaleUrlGlideHeader(ImageView imageView, String imageUrl) {
        // Same centre-crop load as setScaleFXGlide, but the other default background is used for
        // both the empty-URL and error cases.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }
        } else {
            RequestOptions requestOption = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    /**
     * 填充本图片
     */
    public static void setScaleUrlGlideRotate(Context mActivity, ImageView imageView, String imageUrl, float rotateDegree) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
        } else {
            // Rotation comes from RotateTransformation with the given degrees. The passed context
            // goes only to that transformation, while the load itself still runs on the
            // application context.
            RequestOptions requestOption = new RequestOptions()
                    .fitCenter()
                    .transform(new RotateTransformation(mActivity, rotateDegree))
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    /**
     * 填充本图片带圆角
     */
    public static void setScaleUrlGlideRound(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
        } else {
            // The corner shape comes from GlideRoundTransform with its no-argument settings, on
            // top of a centre-crop scale mode.
            RequestOptions requestOption = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform());


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }


    /**
     * Loads the image as a circle through GlideCircleWithBorder with a fixed border width of 3 in
     * white; the four-argument overload lets callers choose the width and colour.
     */
    public static void setScaleUrlGlideRoundCircle(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }
        } else {
            RequestOptions requestOption = new RequestOptions()
                    .error(R.mipmap.img_defaul_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(AppHolder.getApp().getApplicationContext(), 3, Color.WHITE));


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }
    /**
     * 填充本图片带圆角
     */
    public static void setScaleUrlGlideRoundHead(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }
        } else {
            // Identical to setScaleUrlGlideRound except that an empty URL or failed load shows the
            // other default background.
            RequestOptions requestOption = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform());


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    /**
     * 填充本图片带圆角
     */
    public static void setScaleUrlRound(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.icon_default_head);
            }
        } else {
            // Same rounded load, but the fallback for an empty URL or an error is the default head
            // icon instead of a background image.
            RequestOptions requestOption = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.icon_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform());


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }
    /**
     * 旋转图片
     *
     * @param rotateBitmap 图片资源 id
     * @param degree       旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(int rotateBitmap, float degree) {
        // The resource must resolve to a BitmapDrawable, or this cast throws ClassCastException.
        // Its bitmap is then passed to the Bitmap overload for the actual rotation.
        Bitmap bitmap, b = ((BitmapDrawable) ContextCompat.getDrawable(AppHolder.getApp(), rotateBitmap)).getBitmap();
        bitmap = rotateBitmap(b, degree);
        return bitmap;

    }

    /**
     * Same circular load as the two-argument version, with the border width and colour passed
     * straight to GlideCircleWithBorder.
     */
    public static void setScaleUrlGlideRoundCircle(ImageView imageView, String imageUrl, int borderWidth, int borderColor) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }
        } else {
            RequestOptions requestOption = new RequestOptions()
                    .error(R.mipmap.img_defaul_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(AppHolder.getApp().getApplicationContext(), borderWidth, borderColor));


            Glide.with(AppHolder.getApp().getApplicationContext())
                    .load(imageUrl)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

}
