/*
 * Looks up the required ListView by id under a source view and stores it in SliderSelectorView's
 * lvSelectorItems field. unbind clears that field and the target reference, and it may run only
 * once.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SliderSelectorView_ViewBinding implements Unbinder {
  private SliderSelectorView target;

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target) {
    this(target, target);
  }

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a ListView.
    target.lvSelectorItems = Utils.findRequiredViewAsType(source, R.id.lv_selector_items, "field 'lvSelectorItems'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderSelectorView target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lvSelectorItems = null;
  }
}
