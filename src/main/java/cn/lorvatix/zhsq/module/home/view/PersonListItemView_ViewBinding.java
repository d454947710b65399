/*
 * Binds the two views of a PersonListItemView, the head image user_head and the name label
 * tv_name, by looking each up under source and assigning it to the target's field. A missing id or
 * wrong view type throws during construction. The one-argument constructor passes the target
 * itself as source, so both ids must be inside its own view tree. unbind clears both fields, and a
 * second call throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class PersonListItemView_ViewBinding implements Unbinder {
  private PersonListItemView target;

  @UiThread
  public PersonListItemView_ViewBinding(PersonListItemView target) {
    this(target, target);
  }

  @UiThread
  public PersonListItemView_ViewBinding(PersonListItemView target, View source) {
    this.target = target;

    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", MyImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_head = null;
    target.tv_name = null;
  }
}
