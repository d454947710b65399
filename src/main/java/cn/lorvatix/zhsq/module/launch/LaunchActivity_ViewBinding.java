/*
 * Looks up lin_account in the activity's window decor view and assigns it to LaunchActivity; the
 * lookup throws if no LinearLayout with that id exists. unbind clears the field and the stored
 * target first, so a second call throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.lin_account = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'lin_account'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_account = null;
  }
}
