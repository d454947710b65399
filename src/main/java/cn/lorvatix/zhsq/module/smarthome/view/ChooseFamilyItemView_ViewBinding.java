/*
 * Implements ButterKnife's Unbinder for ChooseFamilyItemView. It finds the avatar MyImageView, the
 * name TextView and the selection ImageView by id and assigns them to the target's fields. unbind
 * nulls those same three fields and throws if called a second time.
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
import cn.lorvatix.zhsq.control.MyImageView;

public class ChooseFamilyItemView_ViewBinding implements Unbinder {
  private ChooseFamilyItemView target;

  @UiThread
  public ChooseFamilyItemView_ViewBinding(ChooseFamilyItemView target) {
    // Passing the target as source means the ids are searched within the item view itself.
    this(target, target);
  }

  @UiThread
  public ChooseFamilyItemView_ViewBinding(ChooseFamilyItemView target, View source) {
    this.target = target;

    // Throws if img_heads is missing or is not a MyImageView, so the layout must declare that
    // custom type for this id.
    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFamilyItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind raise IllegalStateException.
    this.target = null;

    target.img_heads = null;
    target.tv_name = null;
    target.img_type = null;
  }
}
