/*
 * Butter Knife binding that fills the name and number fields of a TelListItemView from views found
 * by id and clears them on unbind.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TelListItemView_ViewBinding implements Unbinder {
  private TelListItemView target;

  @UiThread
  public TelListItemView_ViewBinding(TelListItemView target) {
    this(target, target);
  }

  @UiThread
  public TelListItemView_ViewBinding(TelListItemView target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws an exception that names the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelListItemView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_tel = null;
  }
}
