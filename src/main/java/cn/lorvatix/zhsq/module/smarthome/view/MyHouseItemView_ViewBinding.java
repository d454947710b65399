/*
 * Binds MyHouseItemView's seven text fields to the children with matching ids through ButterKnife,
 * and clears them on unbind. A missing id, or a child of another type, makes
 * findRequiredViewAsType throw an exception naming the field. The item layout therefore has to
 * hold all seven ids for the constructor to finish.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MyHouseItemView_ViewBinding implements Unbinder {
  private MyHouseItemView target;

  @UiThread
  public MyHouseItemView_ViewBinding(MyHouseItemView target) {
    // Searches the target view itself for its children.
    this(target, target);
  }

  @UiThread
  public MyHouseItemView_ViewBinding(MyHouseItemView target, View source) {
    this.target = target;

    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_now_house = Utils.findRequiredViewAsType(source, R.id.tv_now_house, "field 'tv_now_house'", TextView.class);
    target.tv_change_house = Utils.findRequiredViewAsType(source, R.id.tv_change_house, "field 'tv_change_house'", TextView.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
    target.tv_person_num = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tv_person_num'", TextView.class);
    target.tv_apply_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tv_apply_type'", TextView.class);
    target.tv_person_type = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'tv_person_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseItemView target = this.target;
    // Throws if the bindings were already cleared, which makes unbind a one-time call; dropping
    // target before nulling the fields stops a repeat call from reaching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_name = null;
    target.tv_now_house = null;
    target.tv_change_house = null;
    target.tv_member = null;
    target.tv_person_num = null;
    target.tv_apply_type = null;
    target.tv_person_type = null;
  }
}
