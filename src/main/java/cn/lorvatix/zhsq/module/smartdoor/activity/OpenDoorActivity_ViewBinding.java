/*
 * Assigns OpenDoorActivity's gp_list field from the view with id gp_list and clears it again,
 * following ButterKnife's Unbinder contract. The one-argument constructor searches the window's
 * decor view. unbind drops its target first, so a second call throws IllegalStateException instead
 * of unbinding twice.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.grid.GpGridView;

public class OpenDoorActivity_ViewBinding implements Unbinder {
  private OpenDoorActivity target;

  @UiThread
  public OpenDoorActivity_ViewBinding(OpenDoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorActivity_ViewBinding(OpenDoorActivity target, View source) {
    this.target = target;

    target.gp_list = Utils.findRequiredViewAsType(source, R.id.gp_list, "field 'gp_list'", GpGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gp_list = null;
  }
}
