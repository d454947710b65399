/*
 * A tap target that appears once its list has scrolled past the first six rows, and smooth-scrolls
 * the list back to position 0 when tapped. It registers itself as the list's scroll listener, and
 * each scroll change re-evaluates its visibility. setListView must be called before any scroll or
 * click, because both paths use listView.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

public class GoToTopView extends BaseView implements ScrollListenerListView.OnScrollChangedListener {

    private ScrollListenerListView listView;

    public GoToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    private void update() {
        // Visible only when the first visible position is 6 or more. Comparing with the current
        // visibility first avoids setting the same value again on every scroll event.
        int visible = listView.getFirstVisiblePosition() > 5 ? VISIBLE : GONE;
        if (getVisibility() != visible)
            setVisibility(visible);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        update();
    }

    public void setListView(ScrollListenerListView listView) {
        // The old list is detached only if this view is still its listener, so a listener
        // installed by other code stays in place.
        if (this.listView != null && this.listView.getOnScrollChangedListener() == this)
            this.listView.setOnScrollChangedListener(null);
        this.listView = listView;
        listView.setOnScrollChangedListener(this);
        // Syncs the visibility with the new list's current position right away, without waiting
        // for a scroll.
        update();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_goto_top;
    }
}
