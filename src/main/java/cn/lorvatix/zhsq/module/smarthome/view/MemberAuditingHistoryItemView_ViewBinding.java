/*
 * Implements ButterKnife's Unbinder for MemberAuditingHistoryItemView. The constructor finds six
 * child views by id in source and assigns them to the target's package-private fields: the avatar
 * as MyImageView, and five TextViews for room, name, type, time and status. unbind nulls the same
 * six fields and allows only one call.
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

public class MemberAuditingHistoryItemView_ViewBinding implements Unbinder {
  private MemberAuditingHistoryItemView target;

  @UiThread
  public MemberAuditingHistoryItemView_ViewBinding(MemberAuditingHistoryItemView target) {
    // The single-argument form treats the target view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public MemberAuditingHistoryItemView_ViewBinding(MemberAuditingHistoryItemView target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has an unexpected class, so the layout
    // must provide all six ids with matching types.
    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_apply_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tv_apply_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAuditingHistoryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeated unbind throws rather than running
    // twice.
    this.target = null;

    target.img_heads = null;
    target.tv_house_name = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_apply_type = null;
  }
}
