/*
 * Binds the lv_door list of VisitorControlActivity to its field from the activity's view tree and
 * clears that field on unbind. A second unbind throws IllegalStateException, since target is set
 * to null by the first.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class VisitorControlActivity_ViewBinding implements Unbinder {
  private VisitorControlActivity target;

  @UiThread
  public VisitorControlActivity_ViewBinding(VisitorControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorControlActivity_ViewBinding(VisitorControlActivity target, View source) {
    this.target = target;

    // Throws if R.id.lv_door is missing or is not a GpListView, so the layout must provide it.
    target.lv_door = Utils.findRequiredViewAsType(source, R.id.lv_door, "field 'lv_door'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorControlActivity target = this.target;
    // A null target means unbind already ran; it may only run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_door = null;
  }
}
