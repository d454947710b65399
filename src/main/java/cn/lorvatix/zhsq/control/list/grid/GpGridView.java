/*
 * Combines a pull-to-refresh container, a paged grid, a loading footer and an empty-state panel
 * into one widget driven by a GpGridViewAdapter. setAdapter links the adapter back to this view.
 * The adapter then calls the package-private show and hide methods to move the footer between the
 * loading, retry and no-more states and to toggle the empty panel. Pulling to refresh or calling
 * refresh asks the adapter to reload page one. A retry tap in the footer asks it to load the next
 * page again.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.control.ScrollListenerGridView;
import cn.lorvatix.zhsq.control.list.GpListFooterView;

public class GpGridView extends BaseView implements GpListFooterView.GpListFooterViewListener {

  @BindView(R.id.grid_view)
  ScrollListenerGridView gridView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.empty_view)
  EmptyGridView emptyView;

  private View headerView;
  protected GpListFooterView footerView;
  protected GpGridViewAdapter adapter;
  private String emptyText;
  private String emptyButtonText;

  public GpGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  void endRefresh() {
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  public GpGridViewAdapter getAdapter() {
    return adapter;
  }

  public ScrollListenerGridView getListView() {
    return gridView;
  }

  void hideEmpty() {
    emptyView.hide();
  }

  void hideMore() {
    footerView.setVisibility(GONE);
    footerView.invalidate();
  }

  @Override
  protected void initViews() {
    super.initViews();

    footerView = new GpListFooterView(getContext(), null);
    footerView.setListener(this);

    swipeRefreshLayout
        .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // The swipe spinner is stopped here and restarted by refresh only when an adapter
            // exists, so without an adapter it does not stay spinning.
            swipeRefreshLayout.setRefreshing(false);
            refresh();
          }
        });

    gridView.setNumColumns(3);
    // The footer is added before any adapter is set and stays in the grid. It is hidden rather
    // than removed when not needed.
    gridView.addFooterView(footerView);

    hideMore();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (adapter != null) {
      adapter.cancel();
    }
  }

  @Override
  protected void onLoad() {
    super.onLoad();
  }

  @Override
  public void onRetry() {
    footerView.showLoadingMore();
    adapter.retry();
  }

  public void refresh() {
    if (adapter == null) {
      swipeRefreshLayout.setRefreshing(false);

      return;
    }
    swipeRefreshLayout.setRefreshing(true);
    adapter.onRefresh();
  }

  public <T> void setAdapter(GpGridViewAdapter<T> adapter) {

    this.adapter = adapter;
    adapter.setListView(this);
    gridView.setAdapter(adapter);
  }

  /**
   * 设置空数据提示文本
   *
   * @param textContent 内容
   * @param btnText     按钮提示文本
   */
  public void setEmptyViewProperty(String textContent, String btnText, EmptyGridView.EmptyGridViewListener listener) {
    this.emptyText = textContent;
    this.emptyButtonText = btnText;
    emptyView.setProperty(textContent, btnText);
    emptyView.setListener(listener);
  }

  /**
   * 设置空数据提示文本
   *
   * @param textContent 内容
   */

  public void setEmptyViewPropertyImg(String textContent, Integer imgId) {
    // emptyButtonText is left as it was, so a later showEmpty reuses the last button label set
    // through setEmptyViewProperty.
    this.emptyText = textContent;
    emptyView.setPropertyImg(textContent, imgId);
  }


  public void setHeaderView(View headerView) {
    this.headerView = headerView;
    gridView.addHeaderView(headerView);
  }

  public void setNumColumns(int i) {

    // Counts below 2 fall back to 3 columns: 1 gives 3 and 4 gives 4.
    if (i < 2)
      gridView.setNumColumns(3);
    else
      gridView.setNumColumns(i);
  }

  void showEmpty() {
    emptyView.setProperty(emptyText, emptyButtonText);
    emptyView.show(gridView, headerView);
  }

  void showErrorEmpty() {
    // The error panel uses a fixed message and a blank label, and the blank label hides the
    // command button.
    emptyView.setProperty("加载数据失败", "");
    emptyView.show(gridView, headerView);
  }

  void showLoadingMore() {
    footerView.setVisibility(VISIBLE);
    footerView.showLoadingMore();
  }

  void showNorMore() {
    footerView.setVisibility(VISIBLE);
    footerView.showNoMore(null);
  }

  void showRetryMore() {
    footerView.setVisibility(VISIBLE);
    footerView.showRetryMore();
  }

  @Override
  protected int getContentView() {
    return R.layout.view_gp_grid;
  }
}
