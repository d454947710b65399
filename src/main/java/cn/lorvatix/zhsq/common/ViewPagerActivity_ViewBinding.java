/*
 * Binds ViewPagerActivity's viewPager field to the R.id.view_pager view and clears it on unbind.
 * The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType throws if the id is absent or the view has another type. unbind works
 * once: a second call throws IllegalStateException because target has already been set to null.
 */
package cn.lorvatix.zhsq.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
