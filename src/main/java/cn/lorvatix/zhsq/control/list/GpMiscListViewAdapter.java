/*
 * Base adapter that binds each row view, sends the row's click, long-click and command callbacks
 * to one listener, and tracks which slide-out rows are open. bindView casts every row view to
 * GpMiscListViewItem and hands it to bindMiscItemView. That method resets the row, sets its
 * editability, buttons and data, then chooses the divider and bottom spacing from the row's place
 * in the list. Every bound row is kept in itemViews so that isEditing and cancelEditing can scan
 * them; a touch on any row while one is open only closes it. Subscriptions added by subclasses are
 * held together until onUnsubscribe.
 */
package cn.lorvatix.zhsq.control.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 综合ListView适配器
 */

public abstract class GpMiscListViewAdapter<T> extends GpListViewAdapter<T>
        implements GpMiscListViewItem.GpMiscListViewItemListener<T> {
    /**
     * Kept beside the parent's copy so the three row callbacks can use its typed methods.
     */
    private GpMiscListViewAdapterListener<T> listener;
    private CompositeSubscription subscription;
    /**
     * Each row view passed to bindView, added once. Nothing in this class removes entries, so the
     * list only grows.
     */
    private List<GpMiscListViewItem<T>> itemViews = new ArrayList<>();

    // 将数据绑定到view中
    private void bindMiscItemView(T data, GpMiscListViewItem<T> view, int position) {
        // Reset comes first so that a row bound again does not keep its slid-open offset or its
        // visible buttons.
        view.reset();
        view.setEditable(isEditable(data));
        view.setListener(this);
        if (isEditable(data))
            view.setEditButtons(getCommands(data), position);
        if (!itemViews.contains(view))
            itemViews.add(view);
        view.setData(data, position);

        int space = itemSpace();

        // Reference check against the first item; with space 0 the top line separates rows, and
        // with any space the gap replaces the line.
        if (data == getItem(0)) // 第一个item不显示分割线
            view.setTopLineVisibility(false);
        else {
            if (space > 0)
                view.setTopLineVisibility(false);
            else
                view.setTopLineVisibility(true);
        }

        // Every row but the last gets space dp below it, converted to px by setContainerPadding.
        // For example, itemSpace 8 gives 8dp gaps between rows and none after the last.
        if (data != getItem(getCount() - 1))
            view.setContainerPadding(0, 0, 0, space);
        else
            view.setContainerPadding(0, 0, 0, 0);
    }

    @Override
    protected abstract GpMiscListViewItem<T> createView(T data); // 创建View

    /**
     * item之间的间隔为0
     *
     * @return item间的间隔high
     */
    protected int itemSpace() {
        return 0;
    }

    /**
     * 订阅的事件
     *
     * @param s 订阅的事件
     */
    protected void addSubscription(Subscription s) {
        // The composite is created lazily on the first add.
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }

        this.subscription.add(s);
    }

    // implements GpListViewAdapter<>
    @Override
    protected void bindView(T data, View view, int pos) {
        GpMiscListViewItem<T> itemView = (GpMiscListViewItem<T>) view;
        bindMiscItemView(data, itemView, pos);
    }

    @Override
    protected abstract void loadData(int skip); // 加载data

    protected String[] getCommands(T data) {
        return null;
    }

    // 如果该item可编辑（侧滑出现删除按钮等），则需要子类重写该方法并返回true，否则返回false
    protected boolean isEditable(T data) {
        return false;
    }

    /**
     * @return true 继续传递事件
     * false 阻断事件
     */
    @Override
    public boolean canTouch(GpMiscListViewItem item) {
        // Returning false makes the row's dispatchTouchEvent drop the event, so a touch that
        // closes an open row does not also click or slide.
        if (isEditing()) {
            cancelEditing();
            return false;
        }

        return true;
    }

    void cancelEditing() {
        for (GpMiscListViewItem<T> item : itemViews) {
            if (item.isEditing()) {
                item.cancelEditing();
            }
        }
    }

    boolean isEditing() {
        for (GpMiscListViewItem<T> item : itemViews) {
            if (item.isEditing()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onClick(T data) {
        // Without a listener nothing happens, not even a refresh.
        if (listener != null) {
            listener.onClick(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onCmd(int index, T data, int position) {
        if (listener != null) {
            listener.onCmd(index, data);
            // After a command the open rows slide shut; the list is not refreshed here.
            cancelEditing();
        }
    }

    @Override
    public void onLongClick(T data) {
        if (listener != null) {
            listener.onLongClick(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 销毁对象时
     */
    public void onUnsubscribe() {
        // 解除订阅
        if (this.subscription != null && this.subscription.hasSubscriptions()) {
            // RxJava's CompositeSubscription stays unsubscribed after this, so any later add is
            // unsubscribed at once.
            this.subscription.unsubscribe();
        }
    }

    public void setListener(GpMiscListViewAdapterListener<T> listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    @Override
    public GpMiscListViewAdapterListener<T> getListener() {
        return listener;
    }

    public interface GpMiscListViewAdapterListener<T1> extends GpListViewAdapterListener {
        void onClick(T1 data);

        void onCmd(int index, T1 data);

        void onLongClick(T1 data);
    }
}
