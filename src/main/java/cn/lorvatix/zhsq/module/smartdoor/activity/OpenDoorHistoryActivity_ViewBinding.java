/*
 * Looks up the lv_history list and the tv_data label in the activity's view tree and assigns them
 * to its fields; unbind nulls both. Each lookup uses findRequiredViewAsType, which raises an error
 * when the id is absent or the view has the wrong type, so the layout must contain both ids.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class OpenDoorHistoryActivity_ViewBinding implements Unbinder {
  private OpenDoorHistoryActivity target;

  @UiThread
  public OpenDoorHistoryActivity_ViewBinding(OpenDoorHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorHistoryActivity_ViewBinding(OpenDoorHistoryActivity target, View source) {
    this.target = target;

    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", GpListView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorHistoryActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once rather than
    // touch an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_history = null;
    target.tv_data = null;
  }
}
