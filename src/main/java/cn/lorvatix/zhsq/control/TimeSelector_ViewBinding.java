/*
 * Binds the cancel and OK buttons and the column container of a TimeSelector dialog from a source
 * view by id. unbind nulls those fields once and throws on a repeated call.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TimeSelector_ViewBinding implements Unbinder {
  private TimeSelector target;

  @UiThread
  public TimeSelector_ViewBinding(TimeSelector target) {
    // A dialog is not a view, so the one-argument form searches the decor view of its window,
    // which holds the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelector_ViewBinding(TimeSelector target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOk = null;
    target.llContainer = null;
  }
}
