/*
 * Attaches ChooseRoomActivity's list and add-button fields to views in its layout, routes the
 * button's clicks to onClick, and clears all of it on unbind.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class ChooseRoomActivity_ViewBinding implements Unbinder {
  private ChooseRoomActivity target;

  private View btnAddFamilyView;

  @UiThread
  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoomActivity_ViewBinding(final ChooseRoomActivity target, View source) {
    this.target = target;

    View view;
    target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
    // One view serves both as the btn_add_family field and as the click source; castView fails
    // with the given description if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_add_family, "field 'btn_add_family' and method 'onClick'");
    target.btn_add_family = Utils.castView(view, R.id.btn_add_family, "field 'btn_add_family'", Button.class);
    btnAddFamilyView = view;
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
    ChooseRoomActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_house = null;
    target.btn_add_family = null;

    // Removing the listener drops the view's reference back to the activity.
    btnAddFamilyView.setOnClickListener(null);
    btnAddFamilyView = null;
  }
}
