/*
 * Binds MemberMangerItemView's avatar, user-name and role fields to their layout children by id
 * through ButterKnife, and clears them on unbind. A missing or wrongly typed child makes the
 * constructor throw an exception that names the field.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class MemberMangerItemView_ViewBinding implements Unbinder {
  private MemberMangerItemView target;

  @UiThread
  public MemberMangerItemView_ViewBinding(MemberMangerItemView target) {
    // Uses the item view itself as the root searched for the children.
    this(target, target);
  }

  @UiThread
  public MemberMangerItemView_ViewBinding(MemberMangerItemView target, View source) {
    this.target = target;

    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberMangerItemView target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // nulled, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_heads = null;
    target.tv_user_name = null;
    target.tv_type = null;
  }
}
