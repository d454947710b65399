/*
 * Binds MyHomeFragment's view switcher field from the inflated layout and clears it again on
 * unbind; unbind may run only once, and a second call throws.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.SwitcherViewMyHome;

public class MyHomeFragment_ViewBinding implements Unbinder {
  private MyHomeFragment target;

  @UiThread
  public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks view_switcher or it is not a SwitcherViewMyHome; the quoted text
    // names the field in that error.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", SwitcherViewMyHome.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
  }
}
