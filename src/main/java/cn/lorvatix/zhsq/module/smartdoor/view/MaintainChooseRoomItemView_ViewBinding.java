/*
 * Binds the three text views of MaintainChooseRoomItemView to views found by id in a source view,
 * and clears them again on unbind. The single-argument constructor searches the item view itself.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MaintainChooseRoomItemView_ViewBinding implements Unbinder {
  private MaintainChooseRoomItemView target;

  @UiThread
  public MaintainChooseRoomItemView_ViewBinding(MaintainChooseRoomItemView target) {
    this(target, target);
  }

  @UiThread
  public MaintainChooseRoomItemView_ViewBinding(MaintainChooseRoomItemView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the view
    // found is not a TextView.
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainChooseRoomItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the null check above.
    this.target = null;

    target.tv_house_name = null;
    target.tv_type = null;
    target.tv_num = null;
  }
}
