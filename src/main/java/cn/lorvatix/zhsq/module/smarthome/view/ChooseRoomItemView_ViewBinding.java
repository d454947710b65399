/*
 * Implements ButterKnife's Unbinder for ChooseRoomItemView. The constructor assigns the name
 * TextView and the icon ImageView, found by id, to the target. unbind nulls them again and allows
 * only one call.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ChooseRoomItemView_ViewBinding implements Unbinder {
  private ChooseRoomItemView target;

  @UiThread
  public ChooseRoomItemView_ViewBinding(ChooseRoomItemView target) {
    // With the target as source, the lookups run inside the item view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public ChooseRoomItemView_ViewBinding(ChooseRoomItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different class.
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRoomItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind finds target null and throws.
    this.target = null;

    target.tv_house_name = null;
    target.img_type = null;
  }
}
