/*
 * Builds a horizontal bar of equally wide sort options from a list of SortItem, with a divider
 * line between neighbours, and tracks which option is current. Tapping the current option flips
 * its sort direction; tapping another makes it current and moves the highlight, keeping that
 * option's own direction. In both cases the listener then gets the tapped item. setItems must be
 * given at least one item, since its first item becomes current.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SortView extends BaseView {
  @BindView(R.id.ll_container) LinearLayout llContainer;

  /**
   * Own list holding the caller's SortItem objects; the objects themselves are shared, so
   * direction changes show through to the caller.
   */
  private List<SortItem> items = new ArrayList<>();
  /**
   * Compared by reference, not by value.
   */
  private SortItem currentItem;
  /**
   * Item views in the same order as items, without the divider lines.
   */
  private List<SortItemView> itemViews = new ArrayList<>();
  private SortViewListener listener;
  
  public SortViewListener getListener() {
    return listener;
  }

  public void setListener(SortViewListener listener) {
    this.listener = listener;
  }

  public SortView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int getContentView() {
    return R.layout.view_sort;
  }

  public void setItems(List<SortItem> items) {
    // Everything from a previous call is cleared first so that old views and items do not remain.
    this.items.clear();
    itemViews.clear();
    llContainer.removeAllViews();
    this.items.addAll(items);
    // Throws if items is empty.
    currentItem = this.items.get(0);
    initItemViews();
  }

  public SortItem getCurrentItem() {
    return currentItem;
  }

  private SortItemView addItemView(SortItem item) {
    // Created with null attributes, since it is built in code rather than inflated.
    SortItemView itemView = new SortItemView(getContext(), null);
    itemView.setData(item);
    // Zero width with weight 1 gives each option an equal share of the row.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    params.weight = 1;
    llContainer.addView(itemView, params);
    itemViews.add(itemView);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SortItem newItem = itemView.getData();
        // A reference comparison against the current item decides between flipping the direction
        // and switching.
        if (newItem == currentItem) {
          itemView.changeSortType();
        } else {
          setCurrentItem(newItem);
        }
        // Runs after the state change, so getCurrentItem already returns the tapped item.
        if (listener != null) {
          listener.onChanged(newItem);
        }
      }
    });
    return itemView;
  }

  private void setCurrentItem(SortItem currentItem) {
    this.currentItem = currentItem;
    LogUtil.d("SORT", "setCurrentItem");
    updateWithCurrent();
  }

  private void updateWithCurrent() {
    for (int i = 0; i < itemViews.size(); i++) {
      SortItemView itemView = itemViews.get(i);
      // Highlights the view whose item is the current one by reference and clears the rest.
      itemView.setIsCurrent(itemView.getData() == currentItem);
    }
  }

  private void addLine() {
    View lineView = new View(getContext());
    lineView.setBackgroundResource(R.color.cd);
    // The divider is line_size wide and fills the row's height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(KeyboardUtils.getDimensionPixelSize(R.dimen.line_size), ViewGroup.LayoutParams.MATCH_PARENT);
    llContainer.addView(lineView, params);
  }

  private void initItemViews() {
    for (int i = 0; i < items.size(); i++) {
      SortItem item = items.get(i);
      addItemView(item);
      // Adds n - 1 dividers for n items; with three items the row is item, line, item, line, item.
      if (i < items.size() - 1) {
        addLine();
      }
    }
    // The highlight is applied once all views exist, which also draws each view's arrow.
    updateWithCurrent();
  }

  /**
   * Holder of one option: a value, a direction of SORT_TYPE_ASC or SORT_TYPE_DESC, and a label.
   * Its fields are public, and SortItemView changes sortType in place.
   */
  public static class SortItem {
    public int value;
    public int sortType;
    public String text;

    public SortItem(int value, int sortType, String text) {
      this.value = value;
      this.sortType = sortType;
      this.text = text;
    }
  }

  public interface SortViewListener {
    void onChanged(SortItem changedItem);
  }

  public static final int SORT_TYPE_ASC = 1;
  public static final int SORT_TYPE_DESC = 2;
}
