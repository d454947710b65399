/*
 * A vertical list that is rebuilt in full from a TemplateListViewAdapter. setAdapter only stores
 * the adapter; setCount stores the count and rebuilds at once, asking the adapter for each row's
 * view, height and clickability. The adapter must therefore be set before setCount is given a
 * count above 0. getView returns rows from the most recent rebuild.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.ClassUtils;
import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateListView extends BaseView {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private TemplateListViewAdapter adapter;
    private int count;
    private List<View> itemViews = new ArrayList<>();

    public TemplateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends a 1dp divider coloured c0 to the container. Its height is set only after it has been
     * added.
     */
    private View addLine() {
        View lineView = new View(getContext());
        lineView.setBackgroundResource(R.color.c0);
        llContainer.addView(lineView);
        KeyboardUtils.setHeightFromDimen(lineView, R.dimen.dimen_1_dp);
        return lineView;
    }

    private void update() {

        // Clearing both keeps itemViews index-aligned with adapter indexes. Dividers never enter
        // itemViews, so getView(i) is always adapter row i.
        llContainer.removeAllViews();
        itemViews.clear();

        for (int i = 0; i < count; i++) {
            View item = adapter.getItem(i);
            itemViews.add(item);
            // Only views of exactly the TemplateEmptyItem class count as spacers, and spacers keep
            // their own height.
            boolean empty = ClassUtils.isSameClass(item.getClass(), TemplateEmptyItem.class);
            if (adapter.clickable(i)) {
                // The index is copied into a final local so each click reports its own adapter
                // index to adapter.onClick.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onClick(index);
                    }
                });
            }
            llContainer.addView(item);
            int height = adapter.itemHeight(i);
            // A negative height, or a spacer row, keeps the height the view already has.
            if (height >= 0 && !empty) {
                KeyboardUtils.setHeight(item, height);
            }
            // Every row except the last is followed by a divider. For example, count 3 gives row,
            // line, row, line, row.
            if (i != count - 1) {
                addLine();
            }
        }
    }

    public TemplateListViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TemplateListViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A count of 0 empties the list without calling the adapter.
     */
    public void setCount(int count) {
        this.count = count;
        update();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_template_list;
    }

    /**
     * index must lie within the last rebuild's count, otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public View getView(int index){
        return itemViews.get(index);
    }

    public interface TemplateListViewAdapter {
        View getItem(int i);

        int itemHeight(int index);

        void onClick(int index);

        boolean clickable(int index);
    }
}
