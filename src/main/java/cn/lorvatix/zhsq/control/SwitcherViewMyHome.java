/*
 * Tab control for a home screen. The adapter's titles become bold, equal-width TextViews in a row,
 * and its content views are stacked in a FrameLayout, where only the selected one stays visible.
 * titles and contents are filled in the same loop, so equal indices match. A title click goes
 * through setSelectedIndex, which restyles the titles, toggles visibility, moves the LinearLayout
 * slider and then notifies the adapter. Tabs are built only by setCount or update, so the adapter
 * must be set first.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitcherViewMyHome extends BaseView {

    /**
     * getTitle and getView are asked once for each index below count on every update;
     * onSelectedIndexChanged follows each selection.
     */
    public interface SwitcherViewAdapter {

        String getTitle(int index);

        View getView(int index);

        void onSelectedIndexChanged(int index);
    }

    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;

    /**
     * Typed as LinearLayout here, so the layout's view_slider must be a LinearLayout for the
     * binding cast to succeed.
     */
    @BindView(R.id.view_slider)
    LinearLayout viewSlider;

    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    private int count;

    private int selectedIndex;

    private List<TextView> titles = new ArrayList<>();

    private List<View> contents = new ArrayList<>();

    private SwitcherViewAdapter adapter;

    public SwitcherViewMyHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView createTitleItemView(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        // Every title starts bold; updateWithSelectedIndex then sets normal weight on all but the
        // selected one.
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardUtils.getDimension(R.dimen.dimen_18_sp));
        textView.setTextColor(KeyboardUtils.getColor(R.color.c3));
        textView.setBackgroundResource(R.drawable.clickable_view_bg);
        textView.setLayoutParams(titleParams());
        return textView;
    }

    private LinearLayout.LayoutParams titleParams() {
        // Zero width with weight 1 splits the row evenly, matching the getWidth()/count slider
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    private void updateWithSelectedIndex() {
        if (selectedIndex >= count) selectedIndex = 0;
        // Returning before the loop when there are no tabs also keeps the offset below from
        // dividing by count.
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                // Selected and unselected titles are both white, so only bold versus normal
                // typeface marks the selection.
                titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.white));
                titles.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contents.get(i).setVisibility(VISIBLE);
            } else {
                titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.white));
                titles.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                contents.get(i).setVisibility(GONE);
            }
        }
        // 1080px wide, 3 tabs and index 1 give 1080*1/3 = 360px from the left edge.
        KeyboardUtils.setViewOffset(viewSlider, getWidth() * selectedIndex / count, null, null, null);
    }

    public SwitcherViewAdapter getAdapter() {
        return adapter;
    }

    public int getCount() {
        return count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the adapter only; call setCount or update afterwards to build the tabs.
     */
    public void setAdapter(SwitcherViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        // The adapter gets the argument as passed, after the views have been restyled.
        if (adapter != null) adapter.onSelectedIndexChanged(selectedIndex);
    }

    public void update() {

        // Clearing comes before the early return, so a null adapter or count 0 leaves empty
        // containers.
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();

        if (adapter == null || count == 0)
            return;

        for (int i = 0; i < count; i++) {
            String title = adapter.getTitle(i);
            View view = adapter.getView(i);

            TextView titleView = createTitleItemView(title);
            // The boxed index in the tag is read back by the click listener, so each tab selects
            // its own position.
            titleView.setTag(i);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex((int) v.getTag());
                }
            });
            llTitleContainer.addView(titleView);
            flContentContainer.addView(view);

            titles.add(titleView);
            contents.add(view);
        }

        // The slider needs the measured width, so its size and offset wait for runWithLoaded. With
        // 1080px and 3 tabs the slider is 360px wide.
        runWithLoaded(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.setViewWidth(viewSlider, getWidth() / count);
                KeyboardUtils.setViewOffset(viewSlider, getWidth() * selectedIndex / count, null, null, null);
            }
        });

        // Applies typefaces and visibility right away; the slider position is corrected again once
        // layout is done.
        updateWithSelectedIndex();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher_my_home;
    }
}
