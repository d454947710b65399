package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that reports its scroll changes to one listener (GoToTopGridView) and, like ListView,
 * takes header and footer views. Each header or footer fills a whole row: the adapter is wrapped
 * so that the row's first cell holds the view at full width and the other cells are blank.
 */
public class ScrollListenerGridView extends GridView {

    public interface OnScrollChangedListenerGrid {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListenerGrid onScrollChangedListener;
    /**
     * Set from setNumColumns, which GridView's constructor already calls, so no initializer here.
     */
    private int columns;
    private final List<View> headerRows = new ArrayList<>();
    private final List<View> footerRows = new ArrayList<>();
    private ListAdapter innerAdapter;
    private HeaderFooterAdapter wrapper;

    private final DataSetObserver innerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (wrapper != null) {
                wrapper.notifyDataSetChanged();
            }
        }

        @Override
        public void onInvalidated() {
            if (wrapper != null) {
                wrapper.notifyDataSetInvalidated();
            }
        }
    };

    public ScrollListenerGridView(Context context) {
        super(context);
    }

    public ScrollListenerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public OnScrollChangedListenerGrid getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListenerGrid onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = numColumns;
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    private int columnCount() {
        int count = columns > 0 ? columns : getNumColumns();
        return count > 0 ? count : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int before = columnCount();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (wrapper != null && columnCount() != before) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View v) {
        headerRows.add(new FullWidthLayout(getContext(), v));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View v) {
        footerRows.add(new FullWidthLayout(getContext(), v));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterDataSetObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(innerObserver);
        wrapper = new HeaderFooterAdapter();
        super.setAdapter(wrapper);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        removeUnusedRows(headerRows);
        removeUnusedRows(footerRows);
    }

    /**
     * A header or footer row that a layout detached and did not put back (scrolled out of sight) is
     * let go of properly, as ListView does with its headers.
     */
    private void removeUnusedRows(List<View> rows) {
        for (View row : rows) {
            if (row.getParent() == null && row.isAttachedToWindow()) {
                removeDetachedView(row, false);
            }
        }
    }

    /**
     * Holds a header or footer and measures it at the grid's full inner width, so the view spans
     * every column of its row.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context, View content) {
            super(context);
            if (content.getLayoutParams() == null) {
                addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                addView(content);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = ScrollListenerGridView.this.getMeasuredWidth()
                    - ScrollListenerGridView.this.getPaddingLeft() - ScrollListenerGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Blank cell that takes the height of the cell before it in its row, so the row keeps the
     * height of its real content (GridView takes a row's height from its last cell).
     */
    private static class RowFiller extends View {
        RowFiller(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(this);
                if (index > 0) {
                    height = group.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Positions: header rows, then the items padded to whole rows, then footer rows.
     */
    private class HeaderFooterAdapter extends BaseAdapter {

        private int headerCells() {
            return headerRows.size() * columnCount();
        }

        private int itemCells() {
            int count = innerAdapter.getCount();
            int rest = count % columnCount();
            return rest == 0 ? count : count + columnCount() - rest;
        }

        /**
         * The position in the wrapped adapter, or -1 for a header, footer or blank cell.
         */
        private int innerPosition(int position) {
            int adjusted = position - headerCells();
            if (adjusted >= 0 && adjusted < innerAdapter.getCount()) {
                return adjusted;
            }
            return -1;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + footerRows.size() * columnCount();
        }

        @Override
        public Object getItem(int position) {
            int inner = innerPosition(position);
            return inner >= 0 ? innerAdapter.getItem(inner) : null;
        }

        @Override
        public long getItemId(int position) {
            int inner = innerPosition(position);
            return inner >= 0 ? innerAdapter.getItemId(inner) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return innerAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int inner = innerPosition(position);
            return inner >= 0 && innerAdapter.isEnabled(inner);
        }

        @Override
        public int getViewTypeCount() {
            return innerAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int inner = innerPosition(position);
            if (inner >= 0) {
                return innerAdapter.getItemViewType(inner);
            }
            return fixedRow(position) != null ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        /**
         * The header or footer whose row starts at this position, or null.
         */
        private View fixedRow(int position) {
            if (position % columnCount() != 0) {
                return null;
            }
            int headers = headerCells();
            if (position < headers) {
                return headerRows.get(position / columnCount());
            }
            int footerStart = headers + itemCells();
            if (position >= footerStart) {
                return footerRows.get((position - footerStart) / columnCount());
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int inner = innerPosition(position);
            if (inner >= 0) {
                return innerAdapter.getView(inner, convertView, parent);
            }
            View row = fixedRow(position);
            return row != null ? row : new RowFiller(parent.getContext());
        }
    }
}
