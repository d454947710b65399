/*
 * Labeled input box. It wraps an EditText and a unit TextView and reads hint, unit and inputType
 * from unprefixed XML attributes in the constructor. The text is exposed as a string or as a
 * parsed number. initViews registers a TextWatcher that passes every completed edit, including
 * ones made by setText, to the optional listener. The numeric getters parse the current text on
 * each call.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.NumberUtil;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

public class SytEditText extends BaseView {

    public interface SytEditTextListener {

        void onTextChanged(SytEditText editText, String text);
    }

    @BindView(R.id.edt_content)
    EditText editText;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private SytEditTextListener listener;

    public SytEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initWithAttribute uses editText and tvUnit at once, so they must already be bound when
        // super returns.
        initWithAttribute(attrs);
    }

    private void initWithAttribute(AttributeSet attrs) {
        // Attributes are read with a null namespace, so only unprefixed names in the layout XML
        // match. A resource reference for hint resolves to its string; otherwise the literal value
        // is used.
        int hintRes = attrs.getAttributeResourceValue(null, "hint", 0);
        String hint = hintRes != 0 ? KeyboardUtils.getString(hintRes) : attrs.getAttributeValue(null, "hint");
        int unitRes = attrs.getAttributeResourceValue(null, "unit", 0);
        // A resource id in unit yields the text of that resource. A
        // plain string value is used as written.
        String unit = unitRes != 0 ? KeyboardUtils.getString(unitRes) : attrs.getAttributeValue(null, "unit");
        String inputType = attrs.getAttributeValue(null, "inputType");
        // inputType int gives a numeric keyboard capped at 8 characters, so the largest entry,
        // 99999999, still fits an int.
        if (inputType != null && inputType.equals("int")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else if(inputType!=null&&inputType.equals("float")){
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setKeyListener(new DigitsKeyListener(false, true));
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        editText.setHint(hint);
        // A blank or missing unit hides the unit label entirely.
        if (StringUtils.isBlank(unit)) {
            tvUnit.setVisibility(GONE);
        } else {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(unit);
        }
    }

    /**
     * Each numeric getter parses the current text through NumberUtil.tryParse. The zero literal
     * passed (0d, 0f, 0, 0l) picks the overload and so the return type.
     */
    public double getDouble() {
        return NumberUtil.tryParse(editText.getText().toString(), 0d);
    }

    public float getFloat() {
        return NumberUtil.tryParse(editText.getText().toString(), 0f);
    }

    public int getInt() {
        return NumberUtil.tryParse(editText.getText().toString(), 0);
    }

    public SytEditTextListener getListener() {
        return listener;
    }

    public long getLong() {
        return NumberUtil.tryParse(editText.getText().toString(), 0l);
    }

    public String getString() {
        return editText.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        editText.clearFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for programmatic setText, so the listener sees those
                // changes too; the text is read fresh through getString.
                if (listener != null)
                    listener.onTextChanged(SytEditText.this, getString());
            }
        });
    }

    public void setDigits(String digits){
        // Replaces the key listener chosen from inputType, so only characters contained in digits
        // can be typed.
        editText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }
    public void setEdit(){
        NumberUtil.setPricePoint(editText);
    }
    public void setEditLenght(int lenght){
        // setFilters replaces the whole filter array, so this also drops the 8-character cap set
        // for inputType int.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
    }

    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_syt_edit_text;
    }

    public void setListener(SytEditTextListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setUnit(String unit) {
        // Only sets the text; if the unit was blank at inflation, the label stays GONE.
        tvUnit.setText(unit);
    }
}
