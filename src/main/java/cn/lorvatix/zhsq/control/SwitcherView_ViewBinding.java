/*
 * Finds SwitcherView's four child views by id in a source view and stores them in its fields;
 * unbind sets them back to null. The one-argument constructor uses the target view as the source,
 * and a second unbind throws IllegalStateException.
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

public class SwitcherView_ViewBinding implements Unbinder {
  private SwitcherView target;

  @UiThread
  public SwitcherView_ViewBinding(SwitcherView target) {
    this(target, target);
  }

  @UiThread
  public SwitcherView_ViewBinding(SwitcherView target, View source) {
    this.target = target;

    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    // viewSlider and viewLine are plain View fields, so findRequiredView needs no cast; only the
    // two containers are type-checked.
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitcherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flContentContainer = null;
  }
}
