/*
 * Binds the five text views of MaintainItemView by id, from a given source view or from the item
 * view itself, and sets them to null on unbind. All five lookups run in the constructor. A layout
 * missing any one of these ids therefore fails as soon as the binding is created.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MaintainItemView_ViewBinding implements Unbinder {
  private MaintainItemView target;

  @UiThread
  public MaintainItemView_ViewBinding(MaintainItemView target) {
    this(target, target);
  }

  @UiThread
  public MaintainItemView_ViewBinding(MaintainItemView target, View source) {
    this.target = target;

    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields, so a second unbind throws
    // instead of clearing the fields twice.
    MaintainItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area = null;
    target.tv_house_name = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_detail = null;
  }
}
