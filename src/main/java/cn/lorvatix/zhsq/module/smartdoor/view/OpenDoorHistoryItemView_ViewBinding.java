/*
 * Links the four text views of OpenDoorHistoryItemView to views found by id, either in a passed
 * source view or in the item view itself, and sets them back to null on unbind. The ids here match
 * the @BindView annotations of the item view, so a rename there needs the same change here.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class OpenDoorHistoryItemView_ViewBinding implements Unbinder {
  private OpenDoorHistoryItemView target;

  @UiThread
  public OpenDoorHistoryItemView_ViewBinding(OpenDoorHistoryItemView target) {
    this(target, target);
  }

  @UiThread
  public OpenDoorHistoryItemView_ViewBinding(OpenDoorHistoryItemView target, View source) {
    this.target = target;

    target.tv_door_name = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'tv_door_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorHistoryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw the IllegalStateException above.
    this.target = null;

    target.tv_door_name = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_time = null;
  }
}
