/*
 * Looks up SwitcherViewMyHome's three child views by id in a source view and assigns them to its
 * fields; unbind clears them again. The one-argument constructor uses the target itself as the
 * source, and a binding can be unbound only once.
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

public class SwitcherViewMyHome_ViewBinding implements Unbinder {
  private SwitcherViewMyHome target;

  @UiThread
  public SwitcherViewMyHome_ViewBinding(SwitcherViewMyHome target) {
    this(target, target);
  }

  @UiThread
  public SwitcherViewMyHome_ViewBinding(SwitcherViewMyHome target, View source) {
    this.target = target;

    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    // view_slider is cast to LinearLayout to match the field type. findRequiredViewAsType fails
    // when the id is missing or the type does not match.
    target.viewSlider = Utils.findRequiredViewAsType(source, R.id.view_slider, "field 'viewSlider'", LinearLayout.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitcherViewMyHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleContainer = null;
    target.viewSlider = null;
    target.flContentContainer = null;
  }
}
