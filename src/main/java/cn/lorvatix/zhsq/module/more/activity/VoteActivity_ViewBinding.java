/*
 * Wires VoteActivity's bound fields to their views and routes both the submit and complete buttons
 * to onViewClicked, which tells them apart by view id. Each view is looked up from the given root
 * and must exist with the expected type, or construction throws. unbind clears every field,
 * detaches both click listeners and may run only once.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View submitClickView;

  private View completeClickView;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", GpListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // finished dispatching, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llViewComplete = Utils.findRequiredViewAsType(source, R.id.ll_view_complete, "field 'llViewComplete'", LinearLayout.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    VoteActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.btnSubmit = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.btnComplete = null;
    target.llViewComplete = null;

    // The listeners are detached so these views stop calling back into the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
  }
}
