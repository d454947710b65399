/*
 * Provides a tap target that scrolls a ScrollListenerGridView back to its first row and shows
 * itself only after the user has scrolled away from the top. setListView registers it as the
 * grid's scroll listener. Each scroll event re-checks the first visible position, and a click
 * smooth-scrolls to position 0.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.control.ScrollListenerGridView;

/**
 * 跳到顶部布局
 */
public class GoToTopGridView extends BaseView implements ScrollListenerGridView.OnScrollChangedListenerGrid {

  private ScrollListenerGridView listView;

  public GoToTopGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(GONE);
  }

  private void update() {
    int visibility = GONE;
    int index = listView.getFirstVisiblePosition();
    // The target is shown from position 6 onward, and positions 0 to 5 keep it hidden.
    if (index > 5) {
      visibility = VISIBLE;
    }
    // Visibility is changed only when it differs, so repeated scroll events with no change do
    // nothing.
    if (getVisibility() != visibility) {
      setVisibility(visibility);
    }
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

  public void setListView(ScrollListenerGridView listView) {
    if (this.listView != null) {
      // The old grid is detached only if this view is still its listener, so a listener set by
      // other code is kept.
      if (this.listView.getOnScrollChangedListener() == this) {
        this.listView.setOnScrollChangedListener(null);
      }
    }
    this.listView = listView;
    this.listView.setOnScrollChangedListener(this);
    update();
  }

  @Override
  protected int getContentView() {
    return R.layout.view_goto_top;
  }
}
