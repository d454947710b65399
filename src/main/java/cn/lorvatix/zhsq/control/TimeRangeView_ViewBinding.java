/*
 * Binds the start and end DropDownView fields of a TimeRangeView from a source view, failing
 * through ButterKnife if either id is absent. unbind clears them once.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TimeRangeView_ViewBinding implements Unbinder {
  private TimeRangeView target;

  @UiThread
  public TimeRangeView_ViewBinding(TimeRangeView target) {
    this(target, target);
  }

  @UiThread
  public TimeRangeView_ViewBinding(TimeRangeView target, View source) {
    this.target = target;

    // The declared type is checked as well, so these layout views must be DropDownView instances.
    target.viewStart = Utils.findRequiredViewAsType(source, R.id.view_start, "field 'viewStart'", DropDownView.class);
    target.viewEnd = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'viewEnd'", DropDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStart = null;
    target.viewEnd = null;
  }
}
