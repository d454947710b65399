/*
 * Binds the lv_face list of VisitorHistoryActivity to its field from the activity's view tree and
 * clears the field on unbind. Because target is nulled by the first unbind, a second call throws
 * IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class VisitorHistoryActivity_ViewBinding implements Unbinder {
  private VisitorHistoryActivity target;

  @UiThread
  public VisitorHistoryActivity_ViewBinding(VisitorHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorHistoryActivity_ViewBinding(VisitorHistoryActivity target, View source) {
    this.target = target;

    // Throws if R.id.lv_face is missing or is not a GpListView.
    target.lv_face = Utils.findRequiredViewAsType(source, R.id.lv_face, "field 'lv_face'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_face = null;
  }
}
