/*
 * Connects MemberAuditingItemView's seven view fields to the child views with matching ids through
 * ButterKnife, and clears them again in unbind. The one-argument constructor searches inside the
 * target view itself, while the two-argument form searches a given source view.
 * findRequiredViewAsType throws, naming the field, when an id is absent or its view has the wrong
 * type, so the layout must contain all seven.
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

public class MemberAuditingItemView_ViewBinding implements Unbinder {
  private MemberAuditingItemView target;

  @UiThread
  public MemberAuditingItemView_ViewBinding(MemberAuditingItemView target) {
    // The item view is both the object whose fields are filled and the root searched for the
    // children.
    this(target, target);
  }

  @UiThread
  public MemberAuditingItemView_ViewBinding(MemberAuditingItemView target, View source) {
    this.target = target;

    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAuditingItemView target = this.target;
    // unbind works once: the first call sets target to null, so any second call throws here;
    // subclasses that override it must call it, per @CallSuper.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_heads = null;
    target.tv_house_name = null;
    target.tv_pass = null;
    target.tv_refuse = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_type = null;
  }
}
