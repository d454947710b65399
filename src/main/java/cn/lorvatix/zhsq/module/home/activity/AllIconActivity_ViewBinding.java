/*
 * ButterKnife view binding for AllIconActivity. The constructor finds each required view by id,
 * stores the edit label in tvEdit, and gives all nine views a debouncing listener that forwards to
 * OnClick. unbind removes those listeners and clears the references, and may run only once per
 * binding.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class AllIconActivity_ViewBinding implements Unbinder {
  private AllIconActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener.
   */
  private View tvEditView;

  private View btnLeftBackView;

  private View linZnmjView;

  private View linFkyqView;

  private View linYjbxView;

  private View linCommunityRecruitmentView;

  private View linVoteView;

  private View linQuestionnaireView;

  private View linTelView;

  @UiThread
  public AllIconActivity_ViewBinding(AllIconActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllIconActivity_ViewBinding(final AllIconActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the description string used in the error
    // message; the same view serves as both the tvEdit field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'OnClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_back, "method 'OnClick'");
    btnLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_znmj, "method 'OnClick'");
    linZnmjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fkyq, "method 'OnClick'");
    linFkyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yjbx, "method 'OnClick'");
    linYjbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_community_recruitment, "method 'OnClick'");
    linCommunityRecruitmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_vote, "method 'OnClick'");
    linVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_questionnaire, "method 'OnClick'");
    linQuestionnaireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tel, "method 'OnClick'");
    linTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllIconActivity target = this.target;
    // A second unbind call finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listeners keeps the views from holding on to the activity after
    // unbinding.
    target.tvEdit = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnLeftBackView.setOnClickListener(null);
    btnLeftBackView = null;
    linZnmjView.setOnClickListener(null);
    linZnmjView = null;
    linFkyqView.setOnClickListener(null);
    linFkyqView = null;
    linYjbxView.setOnClickListener(null);
    linYjbxView = null;
    linCommunityRecruitmentView.setOnClickListener(null);
    linCommunityRecruitmentView = null;
    linVoteView.setOnClickListener(null);
    linVoteView = null;
    linQuestionnaireView.setOnClickListener(null);
    linQuestionnaireView = null;
    linTelView.setOnClickListener(null);
    linTelView = null;
  }
}
