/*
 * Tab control with fixed-width titles. update asks the adapter for a title and a content view per
 * index, adds a 70dp title to the title row and the content to a FrameLayout, and leaves only the
 * selected content visible. It reuses the view_switcher layout but hides the slider and line in
 * initViews, and marks the selected tab with a red, larger title instead. titles and contents are
 * filled in the same loop, so equal indices match. setAdapter only stores the adapter, so it must
 * come before setCount or update.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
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

public class SwitchersView extends BaseView {

    /**
     * Titles and views are requested once for each index below count on every update;
     * onSelectedIndexChanged follows each selection.
     */
    public interface SwitchersViewAdapter {

        String getTitle(int index);

        View getView(int index);

        void onSelectedIndexChanged(int index);
    }

    /**
     * Title bar frame; initViews gives it a fixed 60dp height with 15dp side margins.
     */
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;

    @BindView(R.id.view_slider)
    View viewSlider;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    private int count;

    private int selectedIndex;

    private List<TextView> titles = new ArrayList<>();

    private List<View> contents = new ArrayList<>();

    private SwitchersViewAdapter adapter;

    public SwitchersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView createTitleItemView(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardUtils.getDimension(R.dimen.normal_text_size));
        textView.setTextColor(KeyboardUtils.getColor(R.color.c3));
        textView.setBackgroundResource(R.drawable.clickable_view_bg);
        // Titles are a fixed 70dp wide rather than weighted, so the row does not stretch to the
        // full width; four tabs take 280dp.
        textView.setLayoutParams(titleParams(KeyboardUtils.dpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT, false));
        return textView;
    }

    /**
     * margin true adds 15dp left and right margins; false leaves plain width and height.
     */
    private LinearLayout.LayoutParams titleParams(int width, int height, boolean margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if(margin)
        params.setMargins(KeyboardUtils.dpToPx(15), 0, KeyboardUtils.dpToPx(15), 0);
        return params;
    }

    private void updateWithSelectedIndex() {
        // Indices at or past count fall back to 0. With count 0 the loop does nothing, and there
        // is no slider offset to guard.
        if (selectedIndex >= count) selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.syt_red));
                // The selected title takes the dimen_22_sp size and every other title dimen_15_sp,
                // so all sizes are rewritten on each change.
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,KeyboardUtils.getDimension(R.dimen.dimen_22_sp));
                contents.get(i).setVisibility(VISIBLE);
            } else {
                titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.c9));
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,KeyboardUtils.getDimension(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(GONE);
            }
        }
    }

    public SwitchersViewAdapter getAdapter() {
        return adapter;
    }

    public int getCount() {
        return count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The shared layout's slider and line are hidden, so this class never sizes or moves them.
        viewSlider.setVisibility(GONE);
        viewLine.setVisibility(GONE);
        // Full width, 60dp high, with the 15dp side margins from titleParams(..., true).
        flTitle.setLayoutParams(titleParams(LayoutParams.MATCH_PARENT,KeyboardUtils.dpToPx(60),true));
    }

    /**
     * Stores the adapter only; tabs are built when setCount or update runs.
     */
    public void setAdapter(SwitchersViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        // The adapter receives the argument as passed, after the titles and content have switched.
        if(adapter!=null)adapter.onSelectedIndexChanged(selectedIndex);
    }

    public void update() {
        // Removal happens before the early return, so a null adapter or count 0 leaves both
        // containers empty.
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();

        if(adapter==null||count==0)
            return;

        for (int i = 0; i < count; i++) {
            String title = adapter.getTitle(i);
            View view = adapter.getView(i);

            TextView titleView = createTitleItemView(title);
            // The tab index is stored as a boxed Integer tag and unboxed by the click listener to
            // select that tab.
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

        runWithLoaded(new Runnable() {
            @Override
            public void run() {
            }
        });

        updateWithSelectedIndex();
    }

    @Override
    protected int getContentView() {
        // Shares view_switcher with SwitcherView, so that layout must contain fl_title as well as
        // the ids SwitcherView binds.
        return R.layout.view_switcher;
    }
}
