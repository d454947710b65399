/*
 * Connects MaintainDetailActivity's annotated fields and click handler to its layout using
 * ButterKnife. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. For the six tappable views it also installs a listener that forwards to
 * onViewClicked, and keeps its own reference to each of them. unbind reverses this by clearing the
 * activity fields and detaching the listeners, and it can run only once per binding.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.recyclerbanner.RecyclerViewBannerNormal2;

import com.wrbug.timeline.TimeLineView;

public class MaintainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MaintainDetailActivity target;

  /**
   * These references exist only so unbind can remove the listeners installed in the constructor.
   */
  private View step1Click;
  private View step2Click;
  private View step3Click;
  private View step4Click;
  private View tvPhoneClick;
  private View btnToEvaluateClick;

  /**
   * Binding from the activity alone uses its window's decor view as the search root, so every id
   * below must be somewhere in the activity's content.
   */
  @UiThread
  public MaintainDetailActivity_ViewBinding(MaintainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainDetailActivity_ViewBinding(final MaintainDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description in the message, when the id is not
    // found. A layout missing one of these ids therefore fails here at bind time instead of later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.step1, "field 'step1' and method 'onViewClicked'");
    target.step1 = view;
    step1Click = view;
    // The debouncing listener guards against a rapid double tap running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step2, "field 'step2' and method 'onViewClicked'");
    target.step2 = view;
    step2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3, "field 'step3' and method 'onViewClicked'");
    target.step3 = view;
    step3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step4, "field 'step4' and method 'onViewClicked'");
    target.step4 = view;
    step4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType also checks the view's class, so a layout element of the wrong type
    // fails here, with the field named in the message.
    target.timeLineView = Utils.findRequiredViewAsType(source, R.id.timeLineView, "field 'timeLineView'", TimeLineView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvRepairArea = Utils.findRequiredViewAsType(source, R.id.tv_repair_area, "field 'tvRepairArea'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment_, "field 'tvAppointment'", TextView.class);
    target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment_, "field 'llAppointment'", LinearLayout.class);
    target.tvRepairProblems = Utils.findRequiredViewAsType(source, R.id.tv_repair_problems, "field 'tvRepairProblems'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'tvDispatchTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvPhone is both a field and a click target, so the view is found once, cast to TextView for
    // the field and kept for unbinding; btnToEvaluate below is handled the same way.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.tvRepairDesc = Utils.findRequiredViewAsType(source, R.id.tv_repair_desc, "field 'tvRepairDesc'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerViewBannerNormal2.class);
    view = Utils.findRequiredView(source, R.id.btn_to_evaluate, "field 'btnToEvaluate' and method 'onViewClicked'");
    target.btnToEvaluate = Utils.castView(view, R.id.btn_to_evaluate, "field 'btnToEvaluate'", Button.class);
    btnToEvaluateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
  }

  /**
   * The target is cleared before anything else, so a repeat call throws IllegalStateException.
   * Overrides must call this method through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaintainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.step4 = null;
    target.timeLineView = null;
    target.tvRepairTime = null;
    target.tvRepairArea = null;
    target.tvAppointment = null;
    target.llAppointment = null;
    target.tvRepairProblems = null;
    target.ll1 = null;
    target.tvDispatchTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ll2 = null;
    target.tvCompleteTime = null;
    target.tvRepairDesc = null;
    target.ll3 = null;
    target.ll4 = null;
    target.banner = null;
    target.btnToEvaluate = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tvEvaluation = null;

    // The listeners are removed from the views themselves; otherwise any view that outlives the
    // binding would still forward taps to the activity.
    step1Click.setOnClickListener(null);
    step1Click = null;
    step2Click.setOnClickListener(null);
    step2Click = null;
    step3Click.setOnClickListener(null);
    step3Click = null;
    step4Click.setOnClickListener(null);
    step4Click = null;
    tvPhoneClick.setOnClickListener(null);
    tvPhoneClick = null;
    btnToEvaluateClick.setOnClickListener(null);
    btnToEvaluateClick = null;
  }
}
