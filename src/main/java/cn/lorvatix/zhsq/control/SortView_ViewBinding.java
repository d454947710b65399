/*
 * Binds SortView's llContainer to the required LinearLayout with that id under a source view and
 * clears it on unbind, which may run only once.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SortView_ViewBinding implements Unbinder {
  private SortView target;

  @UiThread
  public SortView_ViewBinding(SortView target) {
    // The view searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public SortView_ViewBinding(SortView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a LinearLayout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortView target = this.target;
    if (target == null) {
      // A null target shows that unbind already ran.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llContainer = null;
  }
}
