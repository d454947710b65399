/*
 * Implements ButterKnife's Unbinder for FamilyHouseListItemView. It binds the name TextView and
 * the delete LinearLayout by id, and later nulls both fields. The listener field is left
 * untouched.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class FamilyHouseListItemView_ViewBinding implements Unbinder {
  private FamilyHouseListItemView target;

  @UiThread
  public FamilyHouseListItemView_ViewBinding(FamilyHouseListItemView target) {
    // This form uses the target view as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public FamilyHouseListItemView_ViewBinding(FamilyHouseListItemView target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Throws if lin_delete is missing or the view is not a LinearLayout.
    target.lin_delete = Utils.findRequiredViewAsType(source, R.id.lin_delete, "field 'lin_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyHouseListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target guards against a second unbind.
    this.target = null;

    target.tv_name = null;
    target.lin_delete = null;
  }
}
