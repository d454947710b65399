/*
 * Wires IconFragment's rvList field to the rv_list view of the given layout root when constructed,
 * and clears it again in unbind. The binding holds the fragment only between these two calls.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

/**
 * Binds rv_list. It throws if the id is missing or the view is not a RecyclerView.
 */
public class IconFragment_ViewBinding implements Unbinder {
  private IconFragment target;

  @UiThread
  public IconFragment_ViewBinding(IconFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
