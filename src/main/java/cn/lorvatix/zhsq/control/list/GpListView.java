/*
 * Wraps a ScrollListenerListView in a pull-to-refresh layout, with an EmptyView and a
 * GpListFooterView for paging. setAdapter gives a GpListViewAdapter a back reference, and the
 * adapter then drives the package-private show and hide methods as pages load. In turn, this view
 * forwards refresh, retry and destroy to the adapter. With no adapter, refresh goes to the
 * ListViewNOAdapterRefreshListener instead. Scrolling past the first row is reported through
 * ListViewListener.onChanged.
 */
package cn.lorvatix.zhsq.control.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.control.EmptyView;
import cn.lorvatix.zhsq.control.ScrollListenerListView;

import com.renrimex.utils.KeyboardUtils;

/**
 * It implements the footer listener so that a retry tap comes back to onRetry.
 */
public class GpListView extends BaseView implements GpListFooterView.GpListFooterViewListener {

    @BindView(R.id.list_view)
    protected ScrollListenerListView listView;


    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.swipe_refresh_layout)
    protected RefreshLayout swipeRefreshLayout;


    /**
     * The footer is built in code rather than taken from the layout, and it is added to the list
     * in initViews.
     */
    protected GpListFooterView footerView;
    protected GpListViewAdapter adapter;
    private int footerViewHeight;
    private View headerView;
    /**
     * The texts are kept so that showEmpty can restore them after showErrorEmpty has replaced the
     * message.
     */
    private String emptyText;
    private String emptyButtonText;

    public GpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        footerView = new GpListFooterView(getContext(), null);
        footerView.setListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe spinner is stopped first, and refresh() then turns it back on;
                // onLoadData ends it through endRefresh once a page arrives.
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });

        // Adding the footer here, before any setAdapter call, keeps it in the list for whichever
        // adapter is attached later; it stays hidden until the adapter reports a state.
        listView.addFooterView(footerView);
        hideMore();

        // There is no divider by default; setDivider can add one.
        listView.setDividerHeight(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {


                if (listener != null) {
                    // Here i is the first visible position, and a header counts as a position. For
                    // example, i = 0 reports false and i = 1 reports true.
                    if (i >= 1) {
                        listener.onChanged(true);
                    } else {
                        listener.onChanged(false);

                    }
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel only clears the adapter's loading flag; it does not stop loadData work that has
        // already started.
        if (adapter != null) {
            adapter.cancel();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list;
    }

    @Override
    public void onRetry() {
        // The spinner is shown first, and then the adapter asks again for the page after the last
        // one that loaded.
        if (footerView != null) {
            footerView.showLoadingMore();
            adapter.retry();
        }
    }


    /**
     * The adapter calls this after every loaded page and after a failed first page.
     */
    public void endRefresh() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }


    public void refresh() {
        // With no adapter, refreshing goes to the no-adapter listener, and the spinner stays on
        // until something calls endRefresh.
        if (adapter == null) {

            swipeRefreshLayout.setRefreshing(true);

            NOAdapterRefreshListener.onRefresh();
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        // The adapter restarts at page 1.
        adapter.onRefresh();
    }

    public interface ListViewNOAdapterRefreshListener {
        void onRefresh();

    }

    private GpListView.ListViewNOAdapterRefreshListener NOAdapterRefreshListener;

    public ListViewNOAdapterRefreshListener getNOAdapterRefreshListener() {
        return NOAdapterRefreshListener;
    }

    public void setNOAdapterRefreshListener(ListViewNOAdapterRefreshListener NOAdapterRefreshListener) {
        this.NOAdapterRefreshListener = NOAdapterRefreshListener;
    }

    public void setRefreshEnabled(boolean isEnableRefresh) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setEnabled(isEnableRefresh);
    }


    /**
     * A null colour removes the divider. Otherwise the int is used as an ARGB colour, with a
     * divider as tall as line_size.
     */
    public void setDivider(Integer color) {
        if (listView != null)

            if (color == null) {
                listView.setDividerHeight(0);
            } else {
                listView.setDivider(new ColorDrawable(color));
                listView.setDividerHeight(KeyboardUtils.getDimenPixels(R.dimen.line_size));

            }
    }


    public <T> void setAdapter(GpListViewAdapter<T> adapter) {
        this.adapter = adapter;

        if (adapter != null) {
            // The back reference is set before the list receives the adapter, because getView can
            // call loadMore, which uses listView.
            adapter.setListView(this);
            listView.setAdapter(adapter);
        } else {
            // Passing null detaches the current adapter from the list.
            listView.setAdapter(null);
        }
    }

    void showLoadingMore() {
        if (footerView != null) {
            // Each show method makes the footer visible again, because hideMore sets it to GONE.
            footerView.setVisibility(View.VISIBLE);
            footerView.showLoadingMore();
        }
    }

    void showNorMore() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            // Null text keeps the footer label from its layout.
            footerView.showNoMore(null);
        }
    }

    void showRetryMore() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.showRetryMore();
        }
    }

    void hideMore() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            footerView.invalidate();
        }
    }


    void showEmpty() {

        if (emptyView != null) {
            // This applies the texts saved by setEmptyViewProperty or setEmptyViewPropertyImg.
            // headerView is null if setHeaderView was never called.
            emptyView.setProperty(emptyText, emptyButtonText);
            emptyView.show(listView, headerView);
        }

    }


    void showErrorEmpty(String err) {

        if (emptyView != null) {
            // The error message replaces the empty text and clears the button label; a later
            // showEmpty restores the saved texts.
            emptyView.setProperty(err, "");
            emptyView.show(listView, headerView);
        }

    }

    void hideEmpty() {

        if (emptyView != null) {
            emptyView.hide();
        }

    }

    public GpListViewAdapter getAdapter() {
        return adapter;
    }


    public void setEmptyViewProperty(String emptyText, String emptyButtonText, EmptyView.EmptyViewListener emptyViewListener) {

        // The texts are applied at once and also stored for later showEmpty calls; only this
        // method sets the empty view's listener.
        this.emptyText = emptyText;
        this.emptyButtonText = emptyButtonText;

        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.setListener(emptyViewListener);

    }


    /**
     * This variant keeps whatever button text was stored before.
     */
    public void setEmptyViewPropertyImg(String emptyText, Integer icon) {
        this.emptyText = emptyText;
        emptyView.setPropertyImg(emptyText, icon);
    }


    public void setHeaderView(View headerView) {
        // Each call adds another header, but only the last one is remembered for the empty view.
        this.headerView = headerView;
        listView.addHeaderView(headerView);

    }

    public interface ListViewListener {
        /**
         * isOver is true when the first visible position is 1 or more.
         */
        void onChanged(boolean isOver);

        void onRefresh(boolean isSwipe);
    }

    private GpListView.ListViewListener listener;

    public ListViewListener getListener() {
        return listener;
    }

    public void setListener(GpListView.ListViewListener listener) {
        this.listener = listener;
    }

    public ScrollListenerListView getListView() {
        return listView;
    }
}
