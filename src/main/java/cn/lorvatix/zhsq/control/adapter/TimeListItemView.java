/*
 * Shows one time-slot row for a WeekTImeModel. The base list item calls updateData with the model
 * and its position; that method sizes the row, styles it by the checked flag and sets the text.
 * tv_time and lin_main come from the layout named by getContentView and are filled by
 * TimeListItemView_ViewBinding.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;

import app.listeners.TextFormatter;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;

public class TimeListItemView extends GpMiscListViewItem<WeekTImeModel> {

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.lin_main)
    LinearLayout lin_main;

    public TimeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(WeekTImeModel data, int position) {


        // The row is two thirds of the screen width; for example, a 1080-pixel screen gives 720.0,
        // which is cast to 720.
        double width = ScreenHelper.getInstance().screenWidth / 3.0 * 2.0;
        KeyboardUtils.setWidth(lin_main, (int) (width));


        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous row's checked look.
        if (data.isChecked()) {
            tv_time.setBackgroundResource(R.drawable.radius_boder_round_orange5);
            tv_time.setTextColor(getResources().getColor(R.color.orange));
        } else {
            tv_time.setBackgroundResource(R.drawable.radius_boder_gray);
            tv_time.setTextColor(getResources().getColor(R.color.c9));
        }
        // The text is set after styling, from the same time field that WeekListItemView shows.
        TextFormatter.setTextOrEmpty(tv_time, data.getTime());
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_time_list;
    }
}
