/*
 * Connects the five annotated fields of UserHeaderView to views looked up by id under a source
 * view, and clears them again on unbind.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class UserHeaderView_ViewBinding implements Unbinder {
  private UserHeaderView target;

  @UiThread
  public UserHeaderView_ViewBinding(UserHeaderView target) {
    // Uses the target view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public UserHeaderView_ViewBinding(UserHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'backgroundView'", CircleBackgroundView.class);
    target.viewUserHeaderContainer = Utils.findRequiredView(source, R.id.view_user_header_container, "field 'viewUserHeaderContainer'");
    target.img_head1 = Utils.findRequiredViewAsType(source, R.id.img_head1, "field 'img_head1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewCorners = Utils.findRequiredViewAsType(source, R.id.view_corners, "field 'viewCorners'", CornersLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeaderView target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references to its child views.
    target.backgroundView = null;
    target.viewUserHeaderContainer = null;
    target.img_head1 = null;
    target.tvName = null;
    target.viewCorners = null;
  }
}
