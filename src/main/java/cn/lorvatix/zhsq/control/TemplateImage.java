/*
 * A titled image row that shows a camera placeholder until setValue gives it an image URL.
 * initViews puts in the placeholder with inside scaling. setValue switches to xy scaling and loads
 * the URL, and setImage swaps in a bitmap directly. The child-view listener must be registered
 * before setTitle, because setTitle is where it gets called with the image view.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

public class TemplateImage extends BaseView implements ITemplateItemView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pic)
    MyImageView ivPic;
    private ImageSelectorViewListener listener;

    /**
     * 监听List view item 的子view的操作
     */
    private OnItemChildViewClickListener mOnItemChildViewClickListener;

    public TemplateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSelectorViewListener getListener() {
        return listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_img;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivPic.setScaleTypeInside();
        // The placeholder is decoded from the camera mipmap each time initViews runs.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.camera);
        ivPic.setBitmap(bitmap);
    }

    /**
     * super.setEnabled is not called, so only the image's enabled state changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        ivPic.setEnabled(enabled);
    }

    public void setImage(Bitmap bitmap) {
        ivPic.setBitmap(bitmap);
    }

    public void setListener(ImageSelectorViewListener listener) {
        this.listener = listener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        mOnItemChildViewClickListener = onItemChildViewClickListener;
    }

    public void setScaleTypexy() {

        ivPic.setScaleTypexy();
    }

    public void setTitle(String title) {
        tvName.setText(title);
        // The listener is called when the title is set, not on a tap. If it is registered after
        // setTitle, it gets no call until the next setTitle.
        if (mOnItemChildViewClickListener != null) {
            mOnItemChildViewClickListener.onItemChildeViewClick(ivPic);
        }
    }

    public void setValue(Object url) {
        // A null url leaves the current image and scale type unchanged.
        if(url!=null){
            ivPic.setScaleTypexy();
            ivPic.setUrl(url.toString());
        }

    }

    public interface ImageSelectorViewListener {
        void onSelectedImage(Object value);
    }

    public interface OnItemChildViewClickListener {
        void onItemChildeViewClick(View childView);
    }

}
