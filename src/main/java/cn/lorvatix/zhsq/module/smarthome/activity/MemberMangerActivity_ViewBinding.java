/*
 * Connects MemberMangerActivity's annotated fields to views in its layout and routes clicks on the
 * delete button to the activity's onClick. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind reverses this once, and a second call throws.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MemberMangerActivity_ViewBinding implements Unbinder {
  private MemberMangerActivity target;

  /**
   * Holds the delete button so unbind can remove its click listener.
   */
  private View view2131230775;

  @UiThread
  public MemberMangerActivity_ViewBinding(MemberMangerActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMangerActivity_ViewBinding(final MemberMangerActivity target, View source) {
    this.target = target;

    View view;
    target.lv_family = Utils.findRequiredViewAsType(source, R.id.lv_family, "field 'lv_family'", GpListView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    // The button is both stored in a field and given a listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_delete_house, "field 'btn_delete_house' and method 'onClick'");
    target.btn_delete_house = Utils.castView(view, R.id.btn_delete_house, "field 'btn_delete_house'", Button.class);
    view2131230775 = view;
    // The debouncing listener forwards clicks to the activity's onClick but drops rapid repeats.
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
    MemberMangerActivity target = this.target;
    // Clearing target first turns any later unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_family = null;
    target.tv_house_name = null;
    target.btn_delete_house = null;

    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
