/*
 * A four-choice radio row. setData labels rb1 to rb4 from the first four entries. The group's
 * change listener keeps index in step with the checked button and reports the matching entry to
 * the RadioSelectorViewListener. getValue and getSelectedItem return data at index, or null when
 * index is -1. setValue finds the value's position in data and checks the matching button through
 * the group, so a selection made in code also updates index and reaches the listener.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class TemplateRadioFourSelectorItem extends BaseView implements ITemplateItemView {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    private RadioSelectorViewListener listener;

    /**
     * index starts at 0, so before any change getValue returns the first entry. With no data set,
     * that lookup throws IndexOutOfBoundsException.
     */
    private int index = 0;
    /**
     * setData stores the caller's list itself, so later changes to that list affect getValue and
     * setValue.
     */
    private List<Object> data = new ArrayList<>();

    public TemplateRadioFourSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiofour_selector;
    }

    public Object getSelectedItem() {
        // Same rule as getValue: -1 gives null, any other index is looked up in data.
        return index < 0 ? null : data.get(index);
    }

    @Override
    public Object getValue() {
        return index < 0 ? null : data.get(index);
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the group is cleared nothing is selected: index becomes -1 and the
                // listener is not called.
                if (checkedId == R.id.rb1) {
                    index = 0;
                } else if (checkedId == R.id.rb2) {
                    index = 1;
                } else if (checkedId == R.id.rb3) {
                    index = 2;
                } else if (checkedId == R.id.rb4) {
                    index = 3;
                } else {
                    index = -1;
                    return;
                }


                // The lookup needs at least index + 1 entries. For example, with two entries and
                // rb3 checked, index 2 makes data.get throw.
                if (listener != null) {
                    listener.onSelectedChanged(data.get(index));
                }
            }
        });
    }


    public void setData(List<Object> data) {
        // Lists shorter than four leave the remaining buttons' old text in place, and entries
        // after the fourth are ignored.
        this.data = data;

        if (data.size() > 0) {
            rb1.setText(data.get(0).toString());
        }

        if (data.size() > 1) {
            rb2.setText(data.get(1).toString());
        }

        if (data.size() > 2) {
            rb3.setText(data.get(2).toString());
        }

        if(data.size()>3){
            rb4.setText(data.get(3).toString());
        }
    }

    /**
     * super.setEnabled is not called, so only the four buttons change.
     */
    @Override
    public void setEnabled(boolean enabled) {

        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
        rb3.setEnabled(enabled);
        rb4.setEnabled(enabled);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(Object value) {
        // indexOf matches with equals and returns the first match, so for data [A, B, A],
        // setValue(A) checks rb1.
        int valueIndex = this.data.indexOf(value);

        if(valueIndex ==0){
            rb1.setChecked(true);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(false);
        }else if(valueIndex ==1 ){
            rb1.setChecked(false);
            rb2.setChecked(true);
            rb3.setChecked(false);
            rb4.setChecked(false);
        }else if(valueIndex == 2){
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(true);
            rb4.setChecked(false);
        }else if(valueIndex == 3){
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(true);
        }else{
            // A value that is missing from data, including null when data holds no null, clears
            // every button.
            radioGroup.clearCheck();
        }
    }

    public void setValueGravity(int gravity) {
        radioGroup.setGravity(gravity);
    }

    /**
     * Receives the data entry for the newly checked button.
     */
    public interface RadioSelectorViewListener {
        void onSelectedChanged(Object value);

    }
}
