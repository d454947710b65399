/*
 * Connects TemplateImgItem's name text and image view to the views with matching ids, and clears
 * them on unbind. The one-argument constructor searches inside the item itself.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TemplateImgItem_ViewBinding implements Unbinder {
  private TemplateImgItem target;

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException because target is already null. Nulling the
    // fields drops the view references.
    TemplateImgItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivImg = null;
  }
}
