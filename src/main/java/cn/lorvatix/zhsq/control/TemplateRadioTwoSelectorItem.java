/*
 * Two-option radio control that pairs its two buttons with the first two elements of a data list.
 * setData labels the buttons from that list. Checking a button turns its id into an index, and
 * getValue or the listener hand back the element at that index. setValue goes the other way: it
 * finds a value's position and checks the matching button. setData has to run before any value is
 * read, because the initial list is empty.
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

public class TemplateRadioTwoSelectorItem extends BaseView implements ITemplateItemView {

    /**
     * Starts at 0, so getValue returns the first element even before any button is checked.
     */
    private int index = 0;
    private List<Object> data = new ArrayList<Object>();

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.rb1)
    RadioButton rb1;

    @BindView(R.id.rb2)
    RadioButton rb2;

    private RadioSelectorViewListener listener;

    public TemplateRadioTwoSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    public Object getSelectedItem(){
        return data.get(index);
    }

    @Override
    public Object getValue() {
        return data.get(index);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiotwo_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, leaves index unchanged, and
                // the listener below is still called with that element.
                if (checkedId == R.id.rb1){
                    index = 0;
                } else if (checkedId == R.id.rb2){
                    index = 1;
                }
                if (listener != null)
                    listener.onSelectedChanged(data.get(index));
            }
        });
    }

    public void setData(List<Object> data){
        this.data = data;

        // The list needs at least two elements, otherwise get throws IndexOutOfBoundsException;
        // the labels come from toString.
        rb1.setText(data.get(0).toString());
        rb2.setText(data.get(1).toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(Object value) {
        // indexOf compares with equals. Checking a button inside the group runs the listener set
        // in initViews, which updates index and notifies. Position 2, -1 for a missing value, or
        // any other position unchecks both buttons.
        int i = data.indexOf(value);
        if (i == 0){
            rb1.setChecked(true);
            rb2.setChecked(false);
        }else if (i == 1){
            rb1.setChecked(false);
            rb2.setChecked(true);
        }else if (i == 2){
            rb1.setChecked(false);
            rb2.setChecked(false);
        }else {
            rb1.setChecked(false);
            rb2.setChecked(false);
        }
    }

    public void setValueGravity(int gravity){
        radioGroup.setGravity(gravity);
    }

    public interface RadioSelectorViewListener{
        void onSelectedChanged(Object value);
    }
}
