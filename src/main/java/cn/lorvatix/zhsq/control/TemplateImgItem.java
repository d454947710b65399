/*
 * A row that pairs a name text with an image view. setData writes the name, setHeight resizes the
 * root view through KeyboardUtils.setHeight, and setListener stores the TemplateImgItemListener
 * that getListener returns.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;

public class TemplateImgItem extends BaseView implements ITemplateItemView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    private TemplateImgItemListener listener;

    public TemplateImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateImgItemListener getListener() {
        return listener;
    }

    @Override
    public Object getValue() {
        return null;
    }

    public void setData(String data) {
        tvName.setText(data);
    }

    public void setHeight(int height) {
        KeyboardUtils.setHeight(rootView, height);
    }

    public void setListener(TemplateImgItemListener listener) {
        this.listener = listener;
    }

    public void setValue(Object value) {

    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_image;
    }

    /**
     * The item is passed along with the text, so one listener can serve several rows.
     */
    public interface TemplateImgItemListener {
        void onTextChanged(TemplateImgItem item, String text);
    }
}
