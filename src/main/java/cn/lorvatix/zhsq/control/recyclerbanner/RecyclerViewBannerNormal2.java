package cn.lorvatix.zhsq.control.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.lorvatix.zhsq.utils.ImageViewUtil;

/**
 * Banner for photos that must be seen whole (repair photos): each picture fits inside its page
 * instead of filling it.
 */
public class RecyclerViewBannerNormal2 extends RecyclerViewBannerNormal {

    public RecyclerViewBannerNormal2(Context context) {
        super(context);
    }

    public RecyclerViewBannerNormal2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void loadImage(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageViewUtil.setScaleUrlGlide(imageView, url);
    }
}
