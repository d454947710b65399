/*
 * Shows a user avatar either as an image loaded from a URL or, when there is no URL, as the first
 * character of a name over a colored background. The constructor reads the "size" XML attribute
 * and applies it to the container, the image and the name text. Each setProperty variant picks
 * image or letter and then calls roundView, which uses the round field to choose between a
 * circular background and a rounded-corner layout. setRound only stores the value, so it has no
 * visible effect until the next setProperty call reaches roundView.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.ImageViewUtil;
import cn.lorvatix.zhsq.utils.NumberUtil;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

/**
 * 用户头像控件
 */

public class UserHeaderView extends BaseView {
    @BindView(R.id.view_background)
    CircleBackgroundView backgroundView;
    @BindView(R.id.view_user_header_container)
    View viewUserHeaderContainer;
    @BindView(R.id.img_head1)
    ImageView img_head1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_corners)
    CornersLinearLayout viewCorners;
    /**
     * 0 selects the circular background view; any other value is passed to viewCorners as the
     * corner radius.
     */
    private float round = 0;

    public UserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttribute(attrs);
    }

    /**
     * 根据属性设置
     */
    private void initWithAttribute(AttributeSet attrs) {
        // getAttributeResourceValue returns the referenced resource id, or the default 0 when
        // "size" is absent or not a resource reference. A nonzero id is turned into a dimension by
        // KeyboardUtils. Otherwise the raw attribute text is parsed, with 55 passed to
        // NumberUtil.tryParse as the fallback.
        float size = attrs.getAttributeResourceValue(null, "size", 0);
        if (size != 0) {
            size = KeyboardUtils.getDimensionSize((int) size);
        } else {
            size = NumberUtil.tryParse(attrs.getAttributeValue(null, "size"), (int) 55f);
        }
        setSize(size);
    }

    /**
     * Exactly one of the two background views is visible afterwards. An org equal to "0" selects
     * the first of the two ARGB colors; any other value, null included, selects the second.
     */
    private void roundView(String org) {
        if (round == 0) {
            backgroundView.setVisibility(View.VISIBLE);
            viewCorners.setVisibility(GONE);
            backgroundView.setColor("0".equals(org)?0xFF97E0F9:0xFFFDAEAE);
        } else {
            backgroundView.setVisibility(GONE);
            viewCorners.setVisibility(VISIBLE);
            viewCorners.setRoundColor(round, "0".equals(org)?0xFF97E0F9:0xFFFDAEAE);
        }
    }

    /**
     * Shows the bitmap in place of the letter; the background views are not touched.
     */
    public void setBitmap(Bitmap bitmap) {
        tvName.setVisibility(GONE);
        img_head1.setVisibility(View.VISIBLE);
        img_head1.setImageBitmap(bitmap);
    }

    /**
     * 显示图片
     *
     * @param imgUrl        图片url
     * @param name          名字，当没有图片的时候显示
     * @param organizeTyoe  组织类型，决定背景色
     */
    public void setProperty(String imgUrl, String name, String organizeTyoe) {
        // When all three values are blank, the default image is shown and the name letter is
        // hidden. The background is left as the previous call set it.
        if(StringUtils.isBlank(imgUrl)&&StringUtils.isBlank(name)&&StringUtils.isBlank(organizeTyoe))
        {
            tvName.setVisibility(GONE);
            img_head1.setVisibility(View.VISIBLE);
            img_head1.setImageResource(R.mipmap.img_defaul_bg);
            return;
        }
        boolean haveImg = !TextUtils.isEmpty(imgUrl);
        if (haveImg) {
            tvName.setVisibility(GONE);
            img_head1.setVisibility(View.VISIBLE);
            ImageViewUtil.setScaleUrlGlideHeader(img_head1,imgUrl);
        } else {
            tvName.setVisibility(View.VISIBLE);
            img_head1.setVisibility(GONE);
            // Only the first UTF-16 char is shown, so a name "Wang" displays "W"; an empty or null
            // name shows no text.
            if (!TextUtils.isEmpty(name)&& name.length()>0) {
                tvName.setText(name.substring(0,1));
            } else {
                tvName.setText("");
            }
        }
        // The background is applied after the image-or-letter choice, in every path past the
        // all-blank return.
        roundView(organizeTyoe);
    }


    public void setRound(float round) {
        this.round = round;
    }

    /**
     * 设置头像大小
     */
    public void setSize(float size) {
        // The container and image are set square, and the letter's text size is two thirds of the
        // side. For example, size 55 gives a 55 by 55 view and text size 55 * 2 / 3 ≈ 36.67, in
        // TextView's default sp unit.
        KeyboardUtils.setViewSize(viewUserHeaderContainer, size, size);
        KeyboardUtils.setViewSize(img_head1, size, size);
        tvName.setTextSize(size * 2 / 3);
        invalidate();
    }

    @Override
    protected int getContentView() {
        // BaseView obtains the layout to show from this resource id.
        return R.layout.view_user_head;
    }
    public void  setProperty(String imgUrl, String name, String organizeTyoe,float round)
    {
        // round is stored first so the roundView call at the end uses it. On all-blank input this
        // variant only sets the default image and leaves the visibility of the letter and the
        // image as they were.
        this.round=round;
        if(StringUtils.isBlank(imgUrl)&&StringUtils.isBlank(name)&&StringUtils.isBlank(organizeTyoe))
        {
            img_head1.setImageResource(R.mipmap.img_defaul_bg);
            return;
        }
        boolean haveImg = !TextUtils.isEmpty(imgUrl);
        if (haveImg) {
            tvName.setVisibility(GONE);
            img_head1.setVisibility(View.VISIBLE);
            ImageViewUtil.setScaleUrlGlideHeader(img_head1,imgUrl);
        } else {
            tvName.setVisibility(View.VISIBLE);
            img_head1.setVisibility(GONE);
            if (!TextUtils.isEmpty(name)&& name.length()>0) {
                tvName.setText(name.substring(0,1));
            } else {
                tvName.setText("");
            }
        }
        roundView(organizeTyoe);
    }


    public void  setProperty(String imgUrl, String name, String organizeTyoe,float round,int w,int h)
    {
        // Same flow as the four-argument variant, except that the URL is loaded through
        // setScaleUrlGlideRoundCircle with the given w and h.
        this.round=round;
        if(StringUtils.isBlank(imgUrl)&&StringUtils.isBlank(name)&&StringUtils.isBlank(organizeTyoe))
        {
            img_head1.setImageResource(R.mipmap.img_defaul_bg);
            return;
        }
        boolean haveImg = !TextUtils.isEmpty(imgUrl);
        if (haveImg) {
            tvName.setVisibility(GONE);
            img_head1.setVisibility(View.VISIBLE);
            ImageViewUtil.setScaleUrlGlideRoundCircle(img_head1,imgUrl,w,h);
        } else {
            tvName.setVisibility(View.VISIBLE);
            img_head1.setVisibility(GONE);
            if (!TextUtils.isEmpty(name)&& name.length()>0) {
                tvName.setText(name.substring(0,1));
            } else {
                tvName.setText("");
            }
        }
        roundView(organizeTyoe);
    }
}
