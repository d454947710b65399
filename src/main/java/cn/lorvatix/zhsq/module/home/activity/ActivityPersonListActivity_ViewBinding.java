/*
 * Fills ActivityPersonListActivity's lv_person field from a root view, which defaults to the
 * window's decor view, and throws at once if that view is missing or is not a GpListView. unbind
 * clears the field and the stored target; a second unbind call throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class ActivityPersonListActivity_ViewBinding implements Unbinder {
  private ActivityPersonListActivity target;

  @UiThread
  public ActivityPersonListActivity_ViewBinding(ActivityPersonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPersonListActivity_ViewBinding(ActivityPersonListActivity target, View source) {
    this.target = target;

    target.lv_person = Utils.findRequiredViewAsType(source, R.id.lv_person, "field 'lv_person'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPersonListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lv_person = null;
  }
}
