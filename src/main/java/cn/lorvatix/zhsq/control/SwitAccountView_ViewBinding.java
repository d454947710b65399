/*
 * Binds SwitAccountView's five layout fields to the required views with matching ids under a
 * source view, and unbind clears all five along with the target reference. Binding happens once in
 * the constructor, and a second unbind throws.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SwitAccountView_ViewBinding implements Unbinder {
  private SwitAccountView target;

  @UiThread
  public SwitAccountView_ViewBinding(SwitAccountView target) {
    // The view itself is the search root.
    this(target, target);
  }

  @UiThread
  public SwitAccountView_ViewBinding(SwitAccountView target, View source) {
    this.target = target;

    // Typed lookups throw if the id is absent or the view has a different class.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    // The slider and line fields are plain View, so they are looked up without a type check.
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitAccountView target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is dropped before the fields are cleared, so the binder keeps no view
    // after return.
    this.target = null;

    target.flTitle = null;
    target.llTitleContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flContentContainer = null;
  }
}
