/*
 * Binds the six fields of ItemSelectorView that carry @BindView, using Butter Knife's
 * required-view lookups. It fills them in at construction and sets them back to null on unbind.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

import com.renrimex.ui.control.AutoSizeListView;

public class ItemSelectorView_ViewBinding implements Unbinder {
  private ItemSelectorView target;

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so a layout that lacks any of
    // these ids fails at bind time rather than later.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", AutoSizeListView.class);
  }

  /**
   * Clears the fields and drops the target reference; calling this a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
  }
}
