/*
 * Binds EmptyGridView's message, button and image fields to the views with matching ids, and
 * clears them again on unbind.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class EmptyGridView_ViewBinding implements Unbinder {
  private EmptyGridView target;

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target) {
    // The view itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the requested type, and the
    // message names the field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCmd = Utils.findRequiredViewAsType(source, R.id.btn_cmd, "field 'btnCmd'", TextView.class);
    target.imgEmty = Utils.findRequiredViewAsType(source, R.id.img_emty, "field 'imgEmty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyGridView target = this.target;
    // A second unbind throws, and nulling target first is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCmd = null;
    target.imgEmty = null;
  }
}
