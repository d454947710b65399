/*
 * Fills the radio group and the two radio button fields of a TemplateRadioTwoSelectorItem from a
 * source view by id, and unbind sets them back to null.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class TemplateRadioTwoSelectorItem_ViewBinding implements Unbinder {
  private TemplateRadioTwoSelectorItem target;

  @UiThread
  public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target) {
    // The item is its own source, so the lookups run inside its inflated layout.
    this(target, target);
  }

  @UiThread
  public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateRadioTwoSelectorItem target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
  }
}
