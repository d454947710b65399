/*
 * Finds the list, the submit and complete buttons, two message texts and the completion layout in
 * QuestionnaireActivity's view tree, and assigns them to its fields. Both buttons get a debouncing
 * click listener that forwards to onViewClicked. unbind sets every field to null, removes both
 * listeners, and throws if it is called a second time.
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

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  /**
   * The button views are kept here so unbind can still remove their listeners after the activity's
   * fields have been set to null.
   */
  private View btnSubmitView;
  private View btnCompleteView;

  @UiThread
  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", GpListView.class);
    // The view is found first and then cast, because it serves both as the field value and as the
    // host for the listener; the quoted text names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread has run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llViewComplete = Utils.findRequiredViewAsType(source, R.id.ll_view_complete, "field 'llViewComplete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.btnSubmit = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.btnComplete = null;
    target.llViewComplete = null;

    // Both anonymous listeners capture target, so removing them drops the buttons' references to
    // the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
