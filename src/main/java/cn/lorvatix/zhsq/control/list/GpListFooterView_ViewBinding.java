/*
 * Finds the five footer views inside a source view and stores them in a GpListFooterView; unbind
 * clears them. The three panels are plain View, while the label and the button are checked for
 * their types.
 */
package cn.lorvatix.zhsq.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class GpListFooterView_ViewBinding implements Unbinder {
  private GpListFooterView target;

  @UiThread
  public GpListFooterView_ViewBinding(GpListFooterView target) {
    this(target, target);
  }

  @UiThread
  public GpListFooterView_ViewBinding(GpListFooterView target, View source) {
    this.target = target;

    // Plain View is enough for the panels, because the footer only changes their visibility.
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.viewNoMore = Utils.findRequiredView(source, R.id.view_no_more, "field 'viewNoMore'");
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpListFooterView target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are cleared, so the footer holds no view references after unbind.
    target.viewLoading = null;
    target.viewError = null;
    target.viewNoMore = null;
    target.tvNoMore = null;
    target.btnRetry = null;
  }
}
