/*
 * Tab strip control. The adapter supplies a title and a content view for each index. update builds
 * one equal-width title TextView per index and adds each content view to a shared FrameLayout, and
 * only the selected content stays visible. titles and contents are filled in the same loop, so
 * index i in one matches index i in the other. A title click calls setSelectedIndex, which
 * recolors the titles, toggles visibility, moves the slider and reports the index to the adapter.
 * setAdapter must run before setCount or update, because only those build the tabs.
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

public class SwitcherView extends BaseView {

    /**
     * Callback contract: on each update, getTitle and getView are asked once for every index from
     * 0 to count-1. onSelectedIndexChanged is called after the views have switched.
     */
    public interface SwitcherViewAdapter {

        String getTitle(int index);

        View getView(int index);

        void onSelectedIndexChanged(int index);
    }

    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;

    @BindView(R.id.view_slider)
    View viewSlider;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    /**
     * Number of tabs; update builds nothing when this is 0.
     */
    private int count;

    private int selectedIndex;

    /**
     * Title views in tab order, parallel to contents; update clears and refills both together.
     */
    private List<TextView> titles = new ArrayList<>();

    private List<View> contents = new ArrayList<>();

    private SwitcherViewAdapter adapter;

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView createTitleItemView(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardUtils.getDimension(R.dimen.dimen_14_sp));
        textView.setTextColor(KeyboardUtils.getColor(R.color.c3));
        textView.setBackgroundResource(R.drawable.clickable_view_bg);
        textView.setLayoutParams(titleParams());
        return textView;
    }

    /**
     * A width of 0 with weight 1 makes the LinearLayout split its width evenly, so each title gets
     * the same share as the slider width set in update.
     */
    private LinearLayout.LayoutParams titleParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    private void updateWithSelectedIndex() {
        // An index past the end falls back to the first tab; for example, selectedIndex 3 after
        // count drops to 2 becomes 0.
        if (selectedIndex >= count) selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.syt_red));
                contents.get(i).setVisibility(VISIBLE);
            } else {
                titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.c3));
                contents.get(i).setVisibility(GONE);
            }
        }
        // With no tabs the loop above does nothing, and returning here keeps the offset below from
        // dividing by zero.
        if (count == 0) return;
        // The slider's left offset is the selected tab's share of the full width: 900px wide, 4
        // tabs and index 2 give 900*2/4 = 450px. Multiplying before dividing truncates only once.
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
     * Stores the adapter only; no views change until setCount or update runs.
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
        // The adapter is told after the views have switched, and it receives the argument as
        // passed in.
        if (adapter != null) adapter.onSelectedIndexChanged(selectedIndex);
    }

    public void update() {
        // Old titles and content views are removed before the early return, so a count of 0 or a
        // null adapter leaves both containers empty.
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
            // The tag carries the tab index as a boxed Integer, and the listener unboxes it with
            // the (int) cast, so one listener body serves every tab.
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

        // getWidth() is 0 until the view is laid out, so the slider width and offset are set through
        // runWithLoaded. For example, 900px over 4 tabs gives 225px.
        runWithLoaded(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.setViewWidth(viewSlider, getWidth() / count);
                KeyboardUtils.setViewOffset(viewSlider, getWidth() * selectedIndex / count, null, null, null);
            }
        });

        // Colors and visibility are applied at once with whatever width is known now; the deferred
        // runnable sets the slider's size and offset after layout.
        updateWithSelectedIndex();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher;
    }
}
