/*
 * Builds one child view per adapter item, measures each at its natural width, and lays them side
 * by side shifted left by a scroll offset. Drags and flings from a GestureDetector move that
 * offset within 0..maxX and request a new layout, and a Scroller feeds fling positions through
 * computeScroll. Data changes set a flag so the next onMeasure rebuilds all children, and onLayout
 * recomputes maxX and clamps the offset.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Adapter view that lays its items out in one row and scrolls sideways (drag and fling); a tap on
 * an item reports it to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels the content is scrolled left, kept between 0 and maxX.
     */
    private int offsetX;
    /**
     * The largest allowed offset, set by each onLayout from the total child width.
     */
    private int maxX;
    /**
     * Starts true so that the first measure builds the children.
     */
    private boolean dataChanged = true;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The offset is kept, and onLayout clamps it if the content got narrower.
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            // Invalidated data starts again at the left edge.
            offsetX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A finger going down stops a running fling, and returning true lets the detector
                // receive the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // reveals more content on the right.
                scrollTo(offsetX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity follows the finger, so it is negated to move the offset the other way,
                // and the fling is bounded by 0 and maxX.
                scroller.fling(offsetX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    // Hit rects are in this view's coordinates, the same as the event's x and y.
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        OnItemClickListener listener = getOnItemClickListener();
                        if (listener != null) {
                            // Children are added one per item in adapter order, so the child index
                            // is the adapter position.
                            listener.onItemClick(HorizontalListView.this, child, i, adapter.getItemId(i));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes trigger rebuilds.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offsetX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Builds one child per item (again after a data change).
     */
    private void fillChildren() {
        // Every rebuild drops all children and asks the adapter for fresh views with no
        // convertView, so no view is reused.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without layout params take their own width and the list's full height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Passing true keeps addViewInLayout from requesting another layout while measuring is
            // under way.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rebuild happens here because measure runs before layout, so new children are
        // measured before they are placed.
        if (dataChanged) {
            fillChildren();
            dataChanged = false;
        }
        int height = 0;
        // With an exact height, children get that height minus padding; otherwise they choose
        // their own.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Only a positive fixed width is imposed, so MATCH_PARENT and WRAP_CONTENT children
            // both measure at their natural width.
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec in any mode, and the height is the tallest child plus
        // padding, resolved against the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = x - offsetX;
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // e.g. with no padding, three children 100 wide and a view 250 wide, x ends at 300 and
        // maxX is 50.
        maxX = Math.max(0, x + getPaddingRight() - (right - left));
        // If the content shrank below the current offset, the offset is pulled back and a new
        // layout is requested.
        if (offsetX > maxX) {
            offsetX = maxX;
            requestLayout();
        }
    }

    private void scrollTo(int x) {
        // e.g. with maxX 50, 80 becomes 50 and -10 becomes 0; a layout is requested only when the
        // offset moves.
        int newOffset = Math.max(0, Math.min(maxX, x));
        if (newOffset != offsetX) {
            offsetX = newOffset;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame takes the scroller's current x, and postInvalidate asks
        // for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children see each event first and the detector sees every event too, even one a child
        // handled; the event counts as handled if either took it.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }
}
