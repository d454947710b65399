/*
 * Connects TemplateEditItem's four @BindView fields to the views with matching ids, and clears
 * them on unbind. The one-argument constructor searches inside the item itself; the other searches
 * the given source view.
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

public class TemplateEditItem_ViewBinding implements Unbinder {
  private TemplateEditItem target;

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException because target was already nulled. Nulling the
    // fields drops the item's references to its views.
    TemplateEditItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.edtContent = null;
    target.tvMoney = null;
    target.tvContent = null;
  }
}
