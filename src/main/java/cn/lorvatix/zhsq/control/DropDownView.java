package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.lorvatix.zhsq.R;

/**
 * Text field that opens a picker when tapped: its text with a drop-down arrow at the right.
 */
public class DropDownView extends AppCompatTextView {

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_sort, 0);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
