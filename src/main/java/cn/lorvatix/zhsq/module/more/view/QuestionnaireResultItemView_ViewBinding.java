/*
 * Butter Knife binding that finds the row's five views by id in a source view and assigns them to
 * the item's fields, then nulls them again on unbind. The one-argument constructor uses the item
 * itself as the source.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class QuestionnaireResultItemView_ViewBinding implements Unbinder {
  private QuestionnaireResultItemView target;

  @UiThread
  public QuestionnaireResultItemView_ViewBinding(QuestionnaireResultItemView target) {
    this(target, target);
  }

  @UiThread
  public QuestionnaireResultItemView_ViewBinding(QuestionnaireResultItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name if the id is absent or the view has
    // another type, so a layout missing any of these ids fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ll_checkbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'll_checkbox'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireResultItemView target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rg = null;
    target.ll_checkbox = null;
    target.ll_edit = null;
    target.et = null;
  }
}
