/*
 * Attaches MyFamilyItemView's avatar, name, type, add and delete fields to the children with the
 * same ids through ButterKnife, and nulls them on unbind. findRequiredViewAsType throws, naming
 * the field, when an id is missing or its view is not of the expected class.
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

public class MyFamilyItemView_ViewBinding implements Unbinder {
  private MyFamilyItemView target;

  @UiThread
  public MyFamilyItemView_ViewBinding(MyFamilyItemView target) {
    // Single-argument form: the target view is also the root searched for its children.
    this(target, target);
  }

  @UiThread
  public MyFamilyItemView_ViewBinding(MyFamilyItemView target, View source) {
    this.target = target;

    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyItemView target = this.target;
    // unbind may succeed only once; because target is cleared first, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_heads = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_add = null;
    target.tv_delete = null;
  }
}
