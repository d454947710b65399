/*
 * Binds DoorView's grid and community strip fields to the views with those ids, and clears them
 * again on unbind.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.grid.GpGridView;

import com.renrimex.ui.control.HorizontalListView;

public class DoorView_ViewBinding implements Unbinder {
  private DoorView target;

  @UiThread
  public DoorView_ViewBinding(DoorView target) {
    // The one-argument form searches the target view itself for its children.
    this(target, target);
  }

  @UiThread
  public DoorView_ViewBinding(DoorView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw, with the field name in the
    // message.
    target.gp_list = Utils.findRequiredViewAsType(source, R.id.gp_list, "field 'gp_list'", GpGridView.class);
    target.lv_communtiy = Utils.findRequiredViewAsType(source, R.id.lv_communtiy, "field 'lv_communtiy'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorView target = this.target;
    // Unbind works only once: a second call throws, because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gp_list = null;
    target.lv_communtiy = null;
  }
}
