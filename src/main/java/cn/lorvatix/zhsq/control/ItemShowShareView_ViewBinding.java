/*
 * Binds the five annotated fields of ItemShowShareView using Butter Knife's required-view lookups,
 * and clears them on unbind. The lookups are made in the dialog window's decor view unless a
 * source view is given.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ItemShowShareView_ViewBinding implements Unbinder {
  private ItemShowShareView target;

  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, or if the view found has a different type, so a
    // layout mismatch shows up as soon as the dialog binds.
    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.lin_copy = Utils.findRequiredViewAsType(source, R.id.lin_copy, "field 'lin_copy'", LinearLayout.class);
    target.img_copy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'img_copy'", ImageView.class);
    target.img_pyq = Utils.findRequiredViewAsType(source, R.id.img_pyq, "field 'img_pyq'", ImageView.class);
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  /**
   * Nulls each field; a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemShowShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wechat = null;
    target.lin_copy = null;
    target.img_copy = null;
    target.img_pyq = null;
    target.mViewContainer = null;
  }
}
