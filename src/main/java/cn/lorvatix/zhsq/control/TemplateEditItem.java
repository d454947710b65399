/*
 * A labelled input row that shows either an editable EditText or a read-only TextView for the same
 * value, with an optional money marker. setValue writes the value to both widgets, so switching
 * with setEditable shows the same text, while getValue reads only the EditText. initViews installs
 * one text watcher that reads the listener field at each change, so a TemplateEditItemListener set
 * or replaced later through setListener still receives edits.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.NumberUtil;

import com.renrimex.utils.KeyboardUtils;

public class TemplateEditItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private TemplateEditItemListener listener;

    public TemplateEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateEditItemListener getListener() {
        return listener;
    }

    @Override
    public Object getValue() {
        return edtContent.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only afterTextChanged does work. Android also fires it for setText, so setValue notifies
        // the listener too.
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, edits are kept only in the EditText.
                if (listener != null) {
                    listener.onTextChanged(TemplateEditItem.this, s.toString());
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_edit;
    }

    public void setEdit() {
        NumberUtil.setPricePoint(edtContent);
    }

    public void setEditable(boolean editable) {
        // Exactly one of the two widgets is visible; the other is GONE and takes no space.
        if (editable) {
            edtContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        } else {
            edtContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }


    }

    public void setHeight(int height) {
        KeyboardUtils.setHeight(rootView, height);
    }

    public void setInputType(int inputType) {
        edtContent.setInputType(inputType);
        // The switch compares the whole inputType to TYPE_NUMBER_FLAG_DECIMAL. Only that exact
        // value gets the DigitsKeyListener, which accepts digits and a decimal point but no sign.
        // Its setKeyListener call replaces the listener that setInputType installed.
        switch (inputType) {
            case InputType.TYPE_NUMBER_FLAG_DECIMAL:
                edtContent.setKeyListener(new DigitsKeyListener(false, true));
                break;
        }
    }

    public void setListener(TemplateEditItemListener listener) {
        this.listener = listener;
    }

    public void setProperty(String name, String hint) {
        tvName.setText(name);
        // The same hint goes on both widgets, so either mode shows it when empty.
        edtContent.setHint(hint);
        tvContent.setHint(hint);
    }

    /**
     * @param type 1:金额
     */
    public void setType(int type) {
        // Only 1 shows tvMoney; every other value hides it with GONE.
        if (type == 1) {
            tvMoney.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void setValue(Object value) {
        // value must be non-null, since toString on null throws NullPointerException.
        edtContent.setText(value.toString());
        tvContent.setText(value.toString());
    }

    public void setValueGravity(int gravity) {
        edtContent.setGravity(gravity);
        tvContent.setGravity(gravity);
    }

    /**
     * The item is passed along with the text, so one listener can tell apart several rows.
     */
    public interface TemplateEditItemListener {
        void onTextChanged(TemplateEditItem item, String text);
    }
}
