/*
 * Binds the time selector dialog's fields to views found by id under a root view, including the
 * week and time lists, and clears them all on unbind. Every lookup is required, so a missing view
 * fails at once.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ItemSelectorTimeListView_ViewBinding implements Unbinder {
  private ItemSelectorTimeListView target;

  @UiThread
  public ItemSelectorTimeListView_ViewBinding(ItemSelectorTimeListView target) {
    // With no root given, it searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorTimeListView_ViewBinding(ItemSelectorTimeListView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.lv_week = Utils.findRequiredViewAsType(source, R.id.lv_week, "field 'lv_week'", ListView.class);
    target.lv_time = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lv_time'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorTimeListView target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.lv_week = null;
    target.lv_time = null;
  }
}
