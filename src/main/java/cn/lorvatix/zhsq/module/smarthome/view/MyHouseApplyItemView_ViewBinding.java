/*
 * Looks up MyHouseApplyItemView's six text fields by id through ButterKnife and assigns them, then
 * clears them in unbind. Each lookup throws, with the field name in the message, if the layout
 * lacks that id or holds a different view type there, so the layout must provide all six.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MyHouseApplyItemView_ViewBinding implements Unbinder {
  private MyHouseApplyItemView target;

  @UiThread
  public MyHouseApplyItemView_ViewBinding(MyHouseApplyItemView target) {
    // Delegates with the target acting as its own source view.
    this(target, target);
  }

  @UiThread
  public MyHouseApplyItemView_ViewBinding(MyHouseApplyItemView target, View source) {
    this.target = target;

    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_apply_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tv_apply_type'", TextView.class);
    target.tv_person_type = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'tv_person_type'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseApplyItemView target = this.target;
    // Only the first unbind succeeds; target is set to null before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_name = null;
    target.tv_cancel = null;
    target.tv_delete = null;
    target.tv_apply_type = null;
    target.tv_person_type = null;
    target.tv_user_name = null;
  }
}
