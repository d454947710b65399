/*
 * Base adapter for a paged grid. Subclasses fetch a page in loadData and report back through
 * onLoadData or onLoadError. This class keeps the accumulated items, the page counters and the
 * owning GpGridView's footer and empty panel in step. Page 1 replaces the list and later pages
 * append to it, and binding a cell near the end requests the next page. The loading flag and
 * loadingIndex together block duplicate requests and drop late results.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lorvatix.zhsq.control.list.GpListViewListener;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class GpGridViewAdapter<T> extends BaseAdapter implements GpListViewListener {

  public interface GpGridViewAdapterListener {

    void onLoadEnd(boolean isError);

    void onRefresh();
  }

  /**
   * Pages are numbered from 1, and page 1 is treated as a refresh.
   */
  private static final int DEFAULT_PAGE_INDEX = 1;

  protected static final int PAGE_SIZE = 20;

  protected GpGridView listView;

  private List<T> items = new ArrayList<T>();

  private int currentPageIndex = DEFAULT_PAGE_INDEX;

  private int loadingIndex = 0;

  private boolean noMore = false;

  private boolean loading = false;

  GpGridViewAdapterListener listener;

  private void loadPageData(int pageIndex) {

    this.loadingIndex = pageIndex;

    loading = true;

    if (pageIndex == DEFAULT_PAGE_INDEX && listener != null) {
      listener.onRefresh();
    }

    loadData(pageIndex);
  }

  protected abstract void bindView(T item, View view, int position);

  void cancel() {
    loading = false;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public List<T> getData() {
    return items;
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  public GpGridViewAdapterListener getListener() {
    return listener;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Binding one of the last two cells starts the next page: with 20 items, binding position 18
    // or 19 calls loadMore.
    if (items.size() > 0 && items.size() - position <= 2 && !noMore) {
      loadMore();
    }

    if (convertView == null) {
      convertView = createView(items.get(position));
    }

    bindView(items.get(position), convertView, position);

    return convertView;
  }

  public void loadMore() {

    // A pending load blocks a new request, including a pending page 1.
    if (loading) {
      return;
    }

    listView.showLoadingMore();
    loadPageData(currentPageIndex + 1);
  }

  protected abstract void loadData(int pageIndex);

  protected void onLoadData(int pageIndex, List<T> data) {

    // A later page that is no longer the latest request is dropped.
    if (pageIndex > DEFAULT_PAGE_INDEX && pageIndex != loadingIndex) {
      return;
    }
    loading = false;
    // currentPageIndex advances only on success, so after a failed page loadMore asks for the same
    // page again.
    currentPageIndex = pageIndex;

    // 是否首页刷新.
    if (pageIndex == DEFAULT_PAGE_INDEX) {
      noMore = false;
      items.clear();
    }

    // An empty page marks the end of the data, and getView stops requesting more until a page-1
    // result resets noMore.
    if (data.size() == 0) {
      noMore = true;
    }

    items.addAll(data);

    notifyDataSetChanged();
    listView.endRefresh();

    if (data.size() == 0) {
      if (pageIndex == DEFAULT_PAGE_INDEX) {

        listView.hideMore();

      } else {

        listView.showNorMore();
      }

    } else {

      listView.showLoadingMore();
    }

    if (listener != null) {
      listener.onLoadEnd(false);
    }

    if (items.size() == 0) {
      listView.showEmpty();

    } else {
      listView.hideEmpty();
    }
  }

  protected void onLoadError(String strMsg) {

    loading = false;

    // A blank message clears the loading flag but leaves the indicators and the listener
    // untouched.
    if (StringUtils.isBlank(strMsg)) {
      return;
    }

    // A failed later page offers a retry in the footer. A failed first page stops the refresh
    // spinner and shows the message as a toast.
    if (loadingIndex > DEFAULT_PAGE_INDEX) {
      listView.showRetryMore();

    } else {

      listView.endRefresh();
      ToastUtil.show(strMsg);
    }

    if (listener != null) {
      listener.onLoadEnd(true);
    }

    if (items.size() == 0) {
      listView.showErrorEmpty();
    }

  }

  @Override
  public void onRefresh() {
    // Setting loadingIndex to 1 makes a later page still in flight arrive as stale, so onLoadData
    // drops it.
    cancel();
    loadPageData(DEFAULT_PAGE_INDEX);
  }

  public void retry() {
    loadMore();
  }

  void setListView(GpGridView view) {
    listView = view;
  }

  public void setListener(GpGridViewAdapterListener listener) {
    this.listener = listener;
  }

  protected abstract View createView(T item);
}
