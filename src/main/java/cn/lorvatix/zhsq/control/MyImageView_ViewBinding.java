/*
 * Binds MyImageView's container and inner image with Butter Knife, looking them up inside the view
 * itself, and clears both fields on unbind.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MyImageView_ViewBinding implements Unbinder {
  private MyImageView target;

  @UiThread
  public MyImageView_ViewBinding(MyImageView target) {
    // The custom view is its own source, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MyImageView_ViewBinding(MyImageView target, View source) {
    this.target = target;

    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgGoods'", ImageView.class);
  }

  /**
   * A second unbind finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.imgGoods = null;
  }
}
