package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import cn.lorvatix.zhsq.R;

/**
 * Alert dialog whose content is one text field.
 */
public class EditTextDialog extends AlertDialogBase {
    EditText etContent;

    public EditTextDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etContent = findViewById(R.id.et_content);
        // dialog_base starts with its content area hidden.
        setContentVisibility(true);
    }

    /**
     * @param mode 1 for a single button, any other value for left and right buttons
     * @param hint the field's hint
     */
    public void setProperty(int mode, String hint) {
        if (mode == 1) {
            setSingleMode(null);
        } else {
            setLeftRightMode(null, null);
        }
        etContent.setHint(hint);
    }

    /**
     * Only these characters can be typed.
     */
    public void setDigits(String digits) {
        if (!TextUtils.isEmpty(digits)) {
            etContent.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    /**
     * At most this many characters can be typed.
     */
    public void setEtCoustomLength(int length) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_edit_text;
    }
}
