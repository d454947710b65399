/*
 * A tappable template row that combines an optional leading icon, a content label, an optional
 * right-hand text, an arrow, a message indicator and a divider line. Callers configure it after
 * construction through setProperty, setRightContent, isShowMessage, setLineHeight and setPadding.
 * Each of these works only on views bound from the item_template_clickable layout, so the bound
 * fields must be populated before any of them is called.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;

import app.listeners.TextFormatter;

public class TemplateClickableItem extends BaseView implements ITemplateItemView {
    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_right_content)
    TextView tv_right_content;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.img_message)
    ImageView img_message;
    @BindView(R.id.view_line)
    View view_line;

    public TemplateClickableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_clickable;
    }

    /**
     * True shows the message image. False sets it to GONE, so the hidden image takes no space in
     * the row.
     */
    public void isShowMessage(boolean flag){
        img_message.setVisibility(flag?View.VISIBLE:View.GONE);
    }

    /**
     * lineHeight is converted with KeyboardUtils.toPixels before use. The cast requires the
     * divider's parent to be a LinearLayout, otherwise it throws ClassCastException. The method
     * also makes the line visible, so calling it is how the divider is shown.
     */
    public void setLineHeight(int lineHeight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_line.getLayoutParams();
        params.height = KeyboardUtils.toPixels(lineHeight);
        view_line.setLayoutParams(params);
        view_line.setVisibility(View.VISIBLE);
    }

    /**
     * Only left and right padding are applied; top and bottom are reset to 0 each call.
     */
    public void setPadding(int padding) {
        viewContainer.setPadding(padding, 0, padding, 0);
    }

    public void setProperty(Integer resIcon, String content, boolean hasBgColor, boolean hasArrow) {
        // A null resIcon hides the icon with GONE. Any id is shown and loaded, which un-hides an
        // icon hidden by an earlier call.
        if (resIcon == null) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(resIcon);
        }
        tvContent.setText(content);
        // True uses the clickable drawable background; false uses plain white.
        if (hasBgColor) {
            viewContainer.setBackgroundResource(R.drawable.clickable_view_white_bg);
        } else {
            viewContainer.setBackgroundResource(R.color.white);
        }
        ivArrow.setVisibility(hasArrow ? View.VISIBLE : View.GONE);
    }

    public void setRightContent(String content) {
        // Makes the right-hand text visible even when content is empty, and hands the text to
        // TextFormatter.setTextOrEmpty.
        tv_right_content.setVisibility(View.VISIBLE);
        TextFormatter.setTextOrEmpty(tv_right_content,content);
    };

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {

    }
}
