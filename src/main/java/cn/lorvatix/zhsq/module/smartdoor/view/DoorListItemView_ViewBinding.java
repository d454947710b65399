/*
 * Connects DoorListItemView to its layout by finding tv_device_name by id and storing it in the
 * view's field, and releases it on unbind. The binding has to exist before updateData runs,
 * because that method dereferences the field.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class DoorListItemView_ViewBinding implements Unbinder {
  private DoorListItemView target;

  @UiThread
  public DoorListItemView_ViewBinding(DoorListItemView target) {
    this(target, target);
  }

  @UiThread
  public DoorListItemView_ViewBinding(DoorListItemView target, View source) {
    this.target = target;

    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorListItemView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
  }
}
