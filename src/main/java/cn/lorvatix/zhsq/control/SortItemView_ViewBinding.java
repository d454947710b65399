/*
 * Binds SortItemView's text and arrow fields to the required views with matching ids under a
 * source view, and unbind clears both fields and the target reference. Binding happens once, and a
 * second unbind throws.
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

public class SortItemView_ViewBinding implements Unbinder {
  private SortItemView target;

  @UiThread
  public SortItemView_ViewBinding(SortItemView target) {
    // The view is both the target and the lookup root.
    this(target, target);
  }

  @UiThread
  public SortItemView_ViewBinding(SortItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortItemView target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvContent = null;
    target.imgArrow = null;
  }
}
