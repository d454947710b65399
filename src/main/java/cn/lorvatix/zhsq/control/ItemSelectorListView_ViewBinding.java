/*
 * Binds the selector dialog's fields to views found by id under a root view, and clears them all
 * on unbind. Each lookup is required and typed, so a missing or mistyped view fails at bind time.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ItemSelectorListView_ViewBinding implements Unbinder {
  private ItemSelectorListView target;

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target) {
    // With no root given, it searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", ListView.class);
    target.tvTitleDismiss = Utils.findRequiredViewAsType(source, R.id.tv_title_dismiss, "field 'tvTitleDismiss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorListView target = this.target;
    // Calling unbind a second time throws, since target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
    target.tvTitleDismiss = null;
  }
}
