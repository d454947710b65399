/*
 * Connects ChooseFamilyActivity's lv_family field and its add button to views in the activity's
 * layout, and undoes both links on unbind.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class ChooseFamilyActivity_ViewBinding implements Unbinder {
  private ChooseFamilyActivity target;

  private View btnAddFamilyView;

  @UiThread
  public ChooseFamilyActivity_ViewBinding(ChooseFamilyActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFamilyActivity_ViewBinding(final ChooseFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.lv_family = Utils.findRequiredViewAsType(source, R.id.lv_family, "field 'lv_family'", GpListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_family, "method 'onClick'");
    btnAddFamilyView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFamilyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_family = null;

    btnAddFamilyView.setOnClickListener(null);
    btnAddFamilyView = null;
  }
}
