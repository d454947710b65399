/*
 * Finds tv_week and lin_main inside a source view and stores them in a WeekListItemView; unbind
 * clears them again. The one-argument constructor searches the item view itself.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class WeekListItemView_ViewBinding implements Unbinder {
  private WeekListItemView target;

  @UiThread
  public WeekListItemView_ViewBinding(WeekListItemView target) {
    this(target, target);
  }

  @UiThread
  public WeekListItemView_ViewBinding(WeekListItemView target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails the bind here, and the error message names the
    // field.
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekListItemView target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_week = null;
    target.lin_main = null;
  }
}
