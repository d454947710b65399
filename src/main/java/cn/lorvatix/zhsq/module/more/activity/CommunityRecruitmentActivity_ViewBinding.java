/*
 * Finds the recruitment list view in the activity's layout and stores it in lv_door, then clears
 * that field again in unbind.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class CommunityRecruitmentActivity_ViewBinding implements Unbinder {
  private CommunityRecruitmentActivity target;

  @UiThread
  public CommunityRecruitmentActivity_ViewBinding(CommunityRecruitmentActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityRecruitmentActivity_ViewBinding(CommunityRecruitmentActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a GpListView; the quoted text names the field
    // in that error.
    target.lv_door = Utils.findRequiredViewAsType(source, R.id.lv_door, "field 'lv_door'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRecruitmentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_door = null;
  }
}
