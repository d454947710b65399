/*
 * Wraps an ImageView in a container view and loads images from bitmaps, resources or URLs. The URL
 * setters skip the load when the URL matches the last one set. They differ only in the
 * ImageViewUtil call they make: plain, rounded, or circular with radius 10. updateClickListener
 * decides how the inner image handles touches. It weighs the listeners set from outside against
 * the two enable flags, and is called again whenever any of them changes.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.ImageViewUtil;

import com.renrimex.utils.KeyboardUtils;

public class MyImageView extends BaseView implements View.OnClickListener, View.OnLongClickListener {
    private boolean enableShowBigImg = false;
    private boolean enableOnLongClickShowBigImg = false;
    /**
     * Shared by all four URL setters for the duplicate check, and read by onLongClick; setBitmap
     * and setResource leave it unchanged.
     */
    private String url;
    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.img_view)
    ImageView imgGoods;
    /**
     * A non-null value stops the inner image from handling clicks itself (see
     * updateClickListener).
     */
    private OnClickListener onClickListener = null;
    private OnLongClickListener onLongClickListener = null;

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.imgGoods.setImageBitmap(bitmap);
    }

    public void setResource(int resId) {
        this.imgGoods.setImageResource(resId);
    }

    public void setBackground(int resId) {
        this.imgGoods.setBackgroundResource(resId);
    }

    /**
     * Applies the same value as width and height to both the container and the image.
     */
    public void setSize(float size) {
        KeyboardUtils.setViewSize(viewContainer, size, size);
        KeyboardUtils.setViewSize(imgGoods, size, size);
        invalidate();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.imgGoods.setScaleType(scaleType);
    }

    public void setScaleTypexy() {
        this.imgGoods.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setScaleTypeInside() {
        this.imgGoods.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setCircleUrl(String url) {
        // On the first call url is null, so the check passes and the image always loads.
        if (this.url != null && this.url.equals(url))
            return;

        this.url = url;
        ImageViewUtil.setScaleUrlGlide(imgGoods, url);
    }

    public void setUrl(String url) {
        if (this.url != null && this.url.equals(url))
            return;

        this.url = url;
        ImageViewUtil.setScaleUrlGlide(imgGoods, url);
    }

    public void setCircleUrlRound(String url) {
        if (this.url != null && this.url.equals(url))
            return;

        this.url = url;
       ImageViewUtil.setScaleUrlRound(imgGoods,url);
    }
    /**
     * The corner radius is passed as 10f.
     */
    public void setCircularGlideRound(String url) {
        if (this.url != null && this.url.equals(url))
            return;

        this.url = url;
        ImageViewUtil.setCircularGlideRound(imgGoods,url,10f);
    }


    public String getUrl() {
        return this.url;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_goods_image;
    }


    @Override
    protected void initViews() {
        super.initViews();

        // updateClickListener returns early if imgGoods has not been bound yet.
        this.enableShowBigImg = false;
        this.updateClickListener();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens ImageViewer with the current URL when one is set, and always returns true so the long
     * press is consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            ImageViewer.show(url);
        }
        return true;
    }

    /**
     * Precedence: the click branch wins whenever no outside click listener is set and
     * enableShowBigImg is true, and the long-click flag is then ignored. For example, with an
     * outside click listener and enableOnLongClickShowBigImg true but no outside long-click
     * listener, only the long-click handler is attached. Otherwise the image is made
     * non-clickable, so its touches reach the outer view's listeners.
     */
    private void updateClickListener() {
        if (imgGoods == null)
            return;

        if (onClickListener == null && enableShowBigImg) {
            imgGoods.setOnClickListener(this);
        } else if (onLongClickListener == null && enableOnLongClickShowBigImg) {
            imgGoods.setOnLongClickListener(this);
        } else {
            imgGoods.setOnClickListener(null);
            imgGoods.setOnLongClickListener(null);
            imgGoods.setClickable(false);
            imgGoods.setLongClickable(false);
            imgGoods.setFocusableInTouchMode(false);
        }
    }

    /**
     * Registers the listener on the whole compound view, and records it so that
     * updateClickListener stops the inner image from claiming clicks.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        super.setOnClickListener(this.onClickListener);
        updateClickListener();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        super.setOnLongClickListener(this.onLongClickListener);
        updateClickListener();
    }

    public void setEnableShowBigImg(boolean enableShowBigImg) {
        this.enableShowBigImg = enableShowBigImg;
        updateClickListener();

    }

    public void setEnableOnLongClickShowBigImg(boolean enableOnLongClickShowBigImg) {
        this.enableOnLongClickShowBigImg = enableOnLongClickShowBigImg;
        updateClickListener();
    }
}
