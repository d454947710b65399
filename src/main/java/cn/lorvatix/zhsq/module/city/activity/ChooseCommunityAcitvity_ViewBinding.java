/*
 * Butter Knife binding for the community chooser. The one-argument constructor binds against the
 * activity window's decor view, and the two-argument one finds R.id.lv_community as a GpListView
 * and stores it on the target. unbind clears that field and the target reference, and throws if
 * called a second time.
 */
package cn.lorvatix.zhsq.module.city.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class ChooseCommunityAcitvity_ViewBinding implements Unbinder {
  private ChooseCommunityAcitvity target;

  @UiThread
  public ChooseCommunityAcitvity_ViewBinding(ChooseCommunityAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCommunityAcitvity_ViewBinding(ChooseCommunityAcitvity target, View source) {
    this.target = target;

    target.lv_community = Utils.findRequiredViewAsType(source, R.id.lv_community, "field 'lv_community'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommunityAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_community = null;
  }
}
