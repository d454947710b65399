/*
 * Wires a GpListView's three child view fields to the views found under a source view, and clears
 * them again on unbind. The one-argument constructor uses the target itself as the source. unbind
 * may run only once; a second call throws.
 */
package cn.lorvatix.zhsq.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.EmptyView;
import cn.lorvatix.zhsq.control.ScrollListenerListView;

public class GpListView_ViewBinding implements Unbinder {
  private GpListView target;

  @UiThread
  public GpListView_ViewBinding(GpListView target) {
    this(target, target);
  }

  @UiThread
  public GpListView_ViewBinding(GpListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source, and the quoted text names the field in
    // that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ScrollListenerListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
