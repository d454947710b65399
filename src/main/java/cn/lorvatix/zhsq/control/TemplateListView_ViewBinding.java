/*
 * Connects TemplateListView's container to the LinearLayout with id ll_container, and clears it on
 * unbind.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TemplateListView_ViewBinding implements Unbinder {
  private TemplateListView target;

  @UiThread
  public TemplateListView_ViewBinding(TemplateListView target) {
    this(target, target);
  }

  @UiThread
  public TemplateListView_ViewBinding(TemplateListView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is nulled here.
    TemplateListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
