/*
 * Looks up NoticeListActivity's notice list under the activity's decor view and stores it in
 * lv_notice, throwing if the layout has no GpListView with that id. unbind nulls the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check catch a repeated unbind.
    this.target = null;

    target.lv_notice = null;
  }
}
