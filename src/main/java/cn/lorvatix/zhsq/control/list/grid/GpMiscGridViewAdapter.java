/*
 * Extends the paged grid adapter for cells that are GpMiscGridViewItem views. Each bind resets the
 * cell and applies its editable state and command buttons. It then sets the data and bottom
 * spacing and registers this adapter for the cell's click callbacks. Clicks go to a
 * GpMiscGridViewAdapterListener, which also receives the base load callbacks, and subscriptions
 * added by subclasses are collected so onUnsubscribe can end them together.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class GpMiscGridViewAdapter<T> extends GpGridViewAdapter<T>
    implements GpMiscGridViewItem.GpMiscGridViewItemListener<T> {

  public interface GpMiscGridViewAdapterListener<T1> extends GpGridViewAdapterListener {

    void onClick(T1 item);

    void onLongClick(T1 item);

  }

  private GpMiscGridViewAdapterListener<T> listener;

  private List<GpMiscGridViewItem<T>> itemViews = new ArrayList<GpMiscGridViewItem<T>>();

  private CompositeSubscription subscription;

  private void bindMiscItemView(T data, GpMiscGridViewItem<T> itemView, int position) {

    itemView.reset();

    itemView.setEditable(isEditable(data));
    itemView.setListener(this);

    if (isEditable(data)) {
      itemView.setEditButtons(getCommands(data), position);
    }
    // Recycled cells come back through here, and the membership check keeps each view in itemViews
    // only once.
    if (!itemViews.contains(itemView)) {
      itemViews.add(itemView);
    }

    itemView.setData(data, position);
    // 设置分割线以及边距
    int space = itemSpace();
    if (data == getItem(0)) {
      itemView.setTopLineVisibility(false);
    } else {
      if (space > 0) {
        itemView.setTopLineVisibility(false);
      } else {
        itemView.setTopLineVisibility(false);
      }
    }
    // Items are matched by reference. The last item gets no bottom padding and the others get
    // itemSpace(): with three items and a space of 10, the first two get 10 and the third gets 0.
    if (data == getItem(getCount() - 1)) {
      itemView.setContainerPadding(0, 0, 0, 0);
    } else {
      itemView.setContainerPadding(0, 0, 0, space);
    }
  }

  protected void addSubscription(Subscription value) {
    if (subscription == null) {
      subscription = new CompositeSubscription();
    }

    subscription.add(value);
  }


  @Override
  protected abstract GpMiscGridViewItem<T> createView(T item);

  protected String[] getCommands(T data) {
    return null;
  }

  @Override
  protected void bindView(T data, View view, int position) {
    // The cast holds because createView is narrowed to return GpMiscGridViewItem.
    bindMiscItemView(data, (GpMiscGridViewItem<T>) view, position);
  }

  @Override
  public GpMiscGridViewAdapterListener<T> getListener() {
    return this.listener;
  }

  protected boolean isEditable(T data) {
    return false;
  }

  protected int itemSpace() {
    return 0;
  }

  @Override
  protected abstract void loadData(int pageIndex);

  @Override
  public void onClick(T data) {
    if (listener != null) {
      listener.onClick(data);
    }
    // Rebinding after the callback shows any item state the listener changed.
    notifyDataSetChanged();
  }

  @Override
  public void onLongClick(T data) {

    if (listener != null) {
      listener.onLongClick(data);
    }

    notifyDataSetChanged();
  }

  protected void onUnsubscribe() {
    if (subscription != null && subscription.hasSubscriptions()) {
      subscription.unsubscribe();
    }
  }

  public void setListener(GpMiscGridViewAdapterListener<T> listener) {
    // Both copies are kept: the base class uses its copy for load callbacks, and this class uses
    // its copy for clicks.
    super.setListener(listener);
    this.listener = listener;
  }
}
