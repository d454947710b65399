/*
 * Attaches VisitorControlNewActivity's lv_door field and add-button handler to views found in the
 * activity's window. The btn_add view gets a debouncing listener that forwards the click to
 * onViewClick. That view is kept in btnAddView so unbind can remove the listener after nulling
 * lv_door. unbind may run once; a second call throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class VisitorControlNewActivity_ViewBinding implements Unbinder {
  private VisitorControlNewActivity target;

  private View btnAddView;

  @UiThread
  public VisitorControlNewActivity_ViewBinding(VisitorControlNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorControlNewActivity_ViewBinding(final VisitorControlNewActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.lv_door = Utils.findRequiredViewAsType(source, R.id.lv_door, "field 'lv_door'", GpListView.class);
    // btn_add is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
    btnAddView = view;
    // Debounced here, on top of the isFastClick check inside onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorControlNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_door = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
