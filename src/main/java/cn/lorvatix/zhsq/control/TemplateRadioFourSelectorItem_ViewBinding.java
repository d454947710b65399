/*
 * Looks up the radio group and the four radio buttons of a TemplateRadioFourSelectorItem by id in
 * a source view and stores them in the item's fields. unbind clears those fields again. The held
 * target reference guards the unbind, so each binding instance can be unbound only once.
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

public class TemplateRadioFourSelectorItem_ViewBinding implements Unbinder {
  private TemplateRadioFourSelectorItem target;

  @UiThread
  public TemplateRadioFourSelectorItem_ViewBinding(TemplateRadioFourSelectorItem target) {
    // The item is its own source, so the lookups run inside its own inflated layout.
    this(target, target);
  }

  @UiThread
  public TemplateRadioFourSelectorItem_ViewBinding(TemplateRadioFourSelectorItem target,
      View source) {
    this.target = target;

    // ButterKnife throws if an id is missing or the view has another type, so a layout change
    // fails here rather than later.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateRadioFourSelectorItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
  }
}
