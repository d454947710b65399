/*
 * Connects TemplateImage's two @BindView fields to the views with matching ids, and clears them on
 * unbind. ivPic must be a MyImageView.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TemplateImage_ViewBinding implements Unbinder {
  private TemplateImage target;

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target) {
    this(target, target);
  }

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is nulled here. Nulling the fields drops the view
    // references.
    TemplateImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
  }
}
