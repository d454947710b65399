/*
 * Binds SytEditText's EditText and unit TextView from a source view by id, and unbind clears them.
 * The one-argument constructor uses the target itself as the source, and a second unbind throws
 * IllegalStateException.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SytEditText_ViewBinding implements Unbinder {
  private SytEditText target;

  @UiThread
  public SytEditText_ViewBinding(SytEditText target) {
    this(target, target);
  }

  @UiThread
  public SytEditText_ViewBinding(SytEditText target, View source) {
    this.target = target;

    // Both ids are required and type-checked, so the layout must hold an EditText at edt_content
    // and a TextView at tv_unit.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'editText'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SytEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvUnit = null;
  }
}
