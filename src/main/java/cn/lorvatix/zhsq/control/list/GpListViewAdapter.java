/*
 * Paged BaseAdapter. Subclasses create and bind row views and fetch pages in loadData, then return
 * the results through onLoadData or onLoadError. Pages start at 1; page 1 replaces the items,
 * later pages append, and an empty page marks the end. getView asks for the next page when one of
 * the last two rows is drawn. The loading flag allows one request at a time, and loadingIndex
 * drops stale later pages. Each outcome is shown through the attached GpListView's footer, empty
 * view and refresh spinner.
 */
package cn.lorvatix.zhsq.control.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class GpListViewAdapter<T> extends BaseAdapter implements GpListViewListener {

    protected static final int PAGE_SIZE = 20;
    private static final int DEFAULT_PAGE_INDEX = 1;
    protected GpListView listView;

    private List<T> items = new ArrayList<T>();
    private int currentPageIndex = 1;
    /**
     * This holds the page number of the most recent request, and is 0 before any request.
     */
    private int loadingIndex = DEFAULT_PAGE_INDEX - 1;
    /**
     * noMore stops automatic paging, and a page-1 result resets it.
     */
    private boolean noMore = false;
    private boolean loading = false;

    private void loadPageData(int pageIndex) {
        loadingIndex = pageIndex;
        loading = true;

        // Only a page-1 load notifies the listener's onRefresh.
        if (pageIndex == DEFAULT_PAGE_INDEX && listener != null) {
            listener.onRefresh();
        }
        loadData(pageIndex);
    }

    void cancel() {
        loading = false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // For example, with 20 items, drawing row 18 or 19 requests page currentPageIndex + 1; the
        // loading flag makes repeated draws harmless.
        if (items.size() > 0 && items.size() - i <= 2 && !noMore) {
            loadMore();
        }
        if (view == null) {
            // createView runs only for a fresh view, while bindView runs on every call so that
            // recycled views show the current item.
            view = createView(items.get(i));
        }
        bindView(items.get(i), view, i);

        return view;
    }

    protected abstract View createView(T data);

    protected abstract void bindView(T data, View view, int i);

    protected abstract void loadData(int pageIndex);

    protected void onLoadData(int pageIndex, List<T> newItems) {
        // A later page that is no longer the latest request is dropped.
        if (pageIndex > DEFAULT_PAGE_INDEX && pageIndex != loadingIndex) {
            return;
        }
        loading = false;
        currentPageIndex = pageIndex;
        // A page-1 result clears the items and noMore, so a refresh that returns rows reopens
        // paging.
        if (pageIndex == DEFAULT_PAGE_INDEX) {
            noMore = false;
            items.clear();
        }
        // An empty page of any number sets noMore; a short page that still has rows does not.
        if (newItems.size() == 0) {
            noMore = true;
        }
        items.addAll(newItems);
        notifyDataSetChanged();


        // endRefresh is called for every page that arrives, not only for page 1.
        listView.endRefresh();

        // For example, an empty page 3 shows "no more", while an empty page 1 hides the footer and
        // leaves the empty view to show.
        if (newItems.size() == 0) {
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

        // The empty view is chosen by the total item count, not by the size of this page.
        if (items.size() == 0) {
            listView.showEmpty();
        } else {
            listView.hideEmpty();
        }
    }

    public void loadMore() {
        // A running load blocks a second one, including a running page 1.
        if (loading) {
            return;
        }
        // The footer spinner is shown before the request starts.
        listView.showLoadingMore();
        loadPageData(currentPageIndex + 1);
    }

    protected void onLoadError(String msg) {
        // With a blank message, only the loading flag is cleared; the footer, toast, listener and
        // empty view stay as they were.
        loading = false;

        if (StringUtils.isBlank(msg))
            return;

        // A failure on a page after 1 shows the retry footer; a failure on page 1 stops the
        // spinner and shows a toast.
        if (loadingIndex > DEFAULT_PAGE_INDEX) {
            listView.showRetryMore();
        } else {
            listView.endRefresh();

            ToastUtil.show(msg);
        }

        if (listener != null) {

            listener.onLoadEnd(true);
        }

        // The error empty view appears only when nothing has loaded yet.
        if (items.size() == 0) {
            listView.showErrorEmpty(msg);
        }
    }

    public List<T> getData() {
        // This returns the live list, so any change to it needs notifyDataSetChanged.
        return items;
    }

    @Override
    public void onRefresh() {
        // Clearing the loading flag lets page 1 start even while another page is loading; a later
        // page that arrives afterwards is then dropped by the loadingIndex check.
        cancel();
        loadPageData(DEFAULT_PAGE_INDEX);
    }

    public void retry() {
        // Because currentPageIndex moves only on success, this asks again for the same page that
        // failed.
        loadMore();
    }

    void setListView(GpListView listView) {
        this.listView = listView;

    }

    public interface GpListViewAdapterListener {
        void onRefresh();

        void onLoadEnd(boolean isError);
    }

    GpListViewAdapterListener listener;

    public GpListViewAdapterListener getListener() {
        return listener;
    }

    public void setListener(GpListViewAdapterListener listener) {
        this.listener = listener;
    }


}
