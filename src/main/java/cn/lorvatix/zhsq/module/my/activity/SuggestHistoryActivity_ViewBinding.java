/*
 * Binds SuggestHistoryActivity's single list view by id onto its lv field and clears it on unbind.
 * The lookup is required, so a layout without this id fails at bind time. unbind nulls target
 * first, so calling it a second time throws.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class SuggestHistoryActivity_ViewBinding implements Unbinder {
  private SuggestHistoryActivity target;

  @UiThread
  public SuggestHistoryActivity_ViewBinding(SuggestHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestHistoryActivity_ViewBinding(SuggestHistoryActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
