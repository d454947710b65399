/*
 * Connects TemplateClickableItem's @BindView fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches inside the item itself. The
 * two-argument one searches the given source view.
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

public class TemplateClickableItem_ViewBinding implements Unbinder {
  private TemplateClickableItem target;

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView fails when the id is absent from source. The quoted field
    // name identifies the field in that failure. The AsType variants also check the view's class.
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_right_content = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tv_right_content'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", ImageView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: target is nulled first, so a second call throws
    // IllegalStateException. Nulling each field drops the item's references to its views.
    TemplateClickableItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tv_right_content = null;
    target.ivArrow = null;
    target.img_message = null;
    target.view_line = null;
  }
}
