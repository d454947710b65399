/*
 * A full-width spacer block with the default background colour. Its height comes from the
 * group_spacing dimension and can later be changed with setHeight. getContentView returns 0
 * instead of a layout id.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;

public class TemplateEmptyItem extends BaseView {
    public TemplateEmptyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        float spacing = KeyboardUtils.getDimen(R.dimen.group_spacing);
        // -1 is LinearLayout.LayoutParams.MATCH_PARENT. The group_spacing value is passed through
        // KeyboardUtils.toPixels for the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, KeyboardUtils.toPixels(spacing));
        setBackgroundResource(R.color.default_bg);
        setLayoutParams(params);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    public void setHeight(float height) {
        KeyboardUtils.setHeight(this, height);
    }
}
