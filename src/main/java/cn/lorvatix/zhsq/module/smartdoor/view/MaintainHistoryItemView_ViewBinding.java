/*
 * Attaches the image view and three text views of MaintainHistoryItemView to views found by id in
 * a source view, and sets all four to null on unbind. With the one-argument constructor, the item
 * view serves as its own source.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class MaintainHistoryItemView_ViewBinding implements Unbinder {
  private MaintainHistoryItemView target;

  @UiThread
  public MaintainHistoryItemView_ViewBinding(MaintainHistoryItemView target) {
    this(target, target);
  }

  @UiThread
  public MaintainHistoryItemView_ViewBinding(MaintainHistoryItemView target, View source) {
    this.target = target;

    // img_banner has to be a MyImageView in the layout; a missing id or a different view type
    // makes the lookup throw an exception naming the field.
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", MyImageView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainHistoryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding holds no target, so calling unbind again throws.
    this.target = null;

    target.img_banner = null;
    target.tv_house_name = null;
    target.tv_time = null;
    target.tv_type = null;
  }
}
