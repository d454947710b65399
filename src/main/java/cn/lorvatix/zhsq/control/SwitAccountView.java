/*
 * Tab switcher: an adapter supplies a title and a content view for each index, and update builds a
 * row of title labels and stacks every content view in one frame, with only the selected index's
 * content visible. setCount stores the number of tabs and rebuilds, so the adapter must be set
 * before the count, because update draws nothing without one. Tapping a title calls
 * setSelectedIndex, which restyles titles and contents and then tells the adapter. The slider and
 * line views from the layout are hidden.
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

public class SwitAccountView extends BaseView {
  @BindView(R.id.fl_title) FrameLayout flTitle;
  @BindView(R.id.ll_title_container) LinearLayout llTitleContainer;
  @BindView(R.id.view_slider) View viewSlider;
  @BindView(R.id.view_line) View viewLine;
  @BindView(R.id.fl_content_container) FrameLayout flContentContainer;

  /**
   * Number of tabs; changing it through setCount rebuilds everything.
   */
  private int count;
  /**
   * Index of the visible tab; reset to 0 whenever it is not below count.
   */
  private int selectedIndex;
  private SwitAccountViewAdapter adapter;
  /**
   * Title labels and content views are kept in parallel, both indexed by tab.
   */
  private List<TextView> titles = new ArrayList<>();
  private List<View> contents = new ArrayList<>();

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
    update();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    updateWithSelectedIndex();
    // The adapter is told even if the index did not change.
    if (adapter != null) {
      adapter.onSelectedIndexChanged(selectedIndex);
    }
  }

  public SwitAccountViewAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(SwitAccountViewAdapter adapter) {
    // Setting the adapter does not rebuild; setCount or update must follow.
    this.adapter = adapter;
  }

  public SwitAccountView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    super.initViews();
    viewSlider.setVisibility(View.GONE);
    viewLine.setVisibility(View.GONE);
    // The title area spans the full width and gets the margins from titleParams.
    flTitle.setLayoutParams(titleParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true));
  }

  private TextView createTitleItemView(String title) {
    TextView view = new TextView(getContext());
    view.setText(title);
    view.setGravity(Gravity.CENTER);
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardUtils.getDimensionPixelSize(R.dimen.normal_text_size));
    view.setTextColor(KeyboardUtils.getColor(R.color.c3));
    view.setBackgroundResource(R.drawable.clickable_view_bg);
    // Each title is fixed at 125dp by 36dp, with no margins.
    view.setLayoutParams(titleParams(KeyboardUtils.dpToPx(125), KeyboardUtils.dpToPx(36), false));
    return view;
  }

  /**
   * Builds LinearLayout params of the given size; with hasMarginBottom it also sets left 15dp, top
   * 10dp and bottom 10dp margins, not only a bottom one.
   */
  private LinearLayout.LayoutParams titleParams(int width, int height, boolean hasMarginBottom) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      width,
      height
    );
    if (hasMarginBottom) {
      params.setMargins(KeyboardUtils.dpToPx(15), KeyboardUtils.dpToPx(10), 0, KeyboardUtils.dpToPx(10));
    }
    return params;
  }
  public void update() {
    // Old titles and contents are removed first so each call starts from an empty switcher.
    llTitleContainer.removeAllViews();
    flContentContainer.removeAllViews();
    titles.clear();
    contents.clear();

    // With no adapter or zero tabs, the switcher stays empty.
    if (adapter == null || count == 0) {
      return;
    }
    for (int i = 0; i < count; i++) {
      // The adapter is asked for a title and a view once per index on every rebuild.
      String title = adapter.getTitle(i);
      View view = adapter.getView(i);
      TextView titleView = createTitleItemView(title);
      // The tag carries the index, which onClick unboxes to select that tab.
      titleView.setTag(i);
      titleView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          setSelectedIndex((int) v.getTag());
        }
      });
      llTitleContainer.addView(titleView);
      // All contents are added; visibility alone decides which one shows.
      flContentContainer.addView(view);
      titles.add(titleView);
      contents.add(view);
    }
    runWithLoaded(new Runnable() {
      @Override
      public void run() {
        // nothing to do once loaded
      }
    });
    // Applies the selected styling to the newly built views.
    updateWithSelectedIndex();
  }

  private void updateWithSelectedIndex() {
    // Keeps the index valid after the count shrinks; for example, a selectedIndex of 3 after
    // rebuilding with 2 tabs falls back to 0.
    if (selectedIndex >= count) { selectedIndex = 0; }
    for (int i = 0; i < count; i++) {
      // The selected title is white on syt_red and shows its content; the others are c7 on
      // default_bg with their content gone, and both states use the same text size.
      if (i == selectedIndex) {
        titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.white));
        titles.get(i).setBackgroundColor(KeyboardUtils.getColor(R.color.syt_red));
        titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardUtils.getDimensionPixelSize(R.dimen.dimen_15_sp));
        contents.get(i).setVisibility(View.VISIBLE);
      } else {
        titles.get(i).setTextColor(KeyboardUtils.getColor(R.color.c7));
        titles.get(i).setBackgroundColor(KeyboardUtils.getColor(R.color.default_bg));
        titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardUtils.getDimensionPixelSize(R.dimen.dimen_15_sp));
        contents.get(i).setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.view_switcher;
  }

  /**
   * Supplies tabs by index from 0 to count - 1 and hears about each selection made through
   * setSelectedIndex.
   */
  public interface SwitAccountViewAdapter {
    String getTitle(int index);
    View getView(int index);
    void onSelectedIndexChanged(int selectedIndex);
  }
}
