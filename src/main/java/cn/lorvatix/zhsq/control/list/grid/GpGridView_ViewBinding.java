/*
 * Binds GpGridView's grid, swipe-refresh container and empty panel fields to the views with
 * matching ids, and clears them on unbind.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.ScrollListenerGridView;

public class GpGridView_ViewBinding implements Unbinder {
  private GpGridView target;

  @UiThread
  public GpGridView_ViewBinding(GpGridView target) {
    // The widget itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public GpGridView_ViewBinding(GpGridView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the requested type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ScrollListenerGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpGridView target = this.target;
    // Unbinding twice throws, because nulling target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
