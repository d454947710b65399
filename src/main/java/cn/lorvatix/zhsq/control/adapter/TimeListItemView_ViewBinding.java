/*
 * Finds the two views a TimeListItemView needs inside a source view, stores them in its fields,
 * and clears them on unbind. The one-argument constructor searches the item view itself.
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

public class TimeListItemView_ViewBinding implements Unbinder {
  private TimeListItemView target;

  @UiThread
  public TimeListItemView_ViewBinding(TimeListItemView target) {
    this(target, target);
  }

  @UiThread
  public TimeListItemView_ViewBinding(TimeListItemView target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails the bind here, and the error message carries
    // the field name.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeListItemView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.lin_main = null;
  }
}
