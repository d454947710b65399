/*
 * Finds SwitchersView's five child views by id in a source view and assigns them to its fields;
 * unbind nulls them again. The one-argument constructor uses the target itself as the source.
 * Because unbind clears the stored target, a second call throws IllegalStateException.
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

public class SwitchersView_ViewBinding implements Unbinder {
  private SwitchersView target;

  @UiThread
  public SwitchersView_ViewBinding(SwitchersView target) {
    this(target, target);
  }

  @UiThread
  public SwitchersView_ViewBinding(SwitchersView target, View source) {
    this.target = target;

    // fl_title is bound in addition to the ids SwitcherView uses, and all five are required views,
    // so a layout missing any of them fails here.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.llTitleContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flContentContainer = null;
  }
}
