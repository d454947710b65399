/*
 * Shows one day row for a WeekTImeModel. WeekListAdapter creates these rows and calls setData,
 * which reaches updateData. A checked row gets a white background and bold text; an unchecked row
 * gets the cc colour and normal text. The row width is one third of the screen.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;

import app.listeners.TextFormatter;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;

public class WeekListItemView extends GpMiscListViewItem<WeekTImeModel> {

    @BindView(R.id.tv_week)
    TextView tv_week;

    @BindView(R.id.lin_main)
    LinearLayout lin_main;

    public WeekListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(WeekTImeModel data, int position) {
        // For example, a 1080-pixel screen gives 360.0, which is cast to 360.
        double width = ScreenHelper.getInstance().screenWidth / 3.0;
        KeyboardUtils.setWidth(lin_main, (int) (width));

        // Both branches set the background and the typeface, so a recycled view never keeps the
        // previous row's look.
        if (data.isChecked()) {
            lin_main.setBackgroundColor(getResources().getColor(R.color.white));
            tv_week.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            lin_main.setBackgroundColor(getResources().getColor(R.color.cc));
            tv_week.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }

        // The label comes from getTime, the same field TimeListItemView uses for its slot text.
        TextFormatter.setTextOrEmpty(tv_week, data.getTime());
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_week_list;
    }
}
