/*
 * Connects MyFamilyActivity's list and its two layout containers to views in the layout, and
 * routes clicks on both add buttons to the activity's onClick. Lookups fail if a view is missing
 * or has the wrong type. Each button is kept in its own field only so that unbind can detach its
 * listener. unbind clears the activity's fields and both listeners, and may run only once.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  private MyFamilyActivity target;

  /**
   * Holds the first add button for unbind.
   */
  private View view2131230767;

  /**
   * Holds the second add button for unbind.
   */
  private View view2131230768;

  @UiThread
  public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyActivity_ViewBinding(final MyFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.lv_family = Utils.findRequiredViewAsType(source, R.id.lv_family, "field 'lv_family'", GpListView.class);
    target.lin_no_family = Utils.findRequiredViewAsType(source, R.id.lin_no_family, "field 'lin_no_family'", LinearLayout.class);
    target.lin_family = Utils.findRequiredViewAsType(source, R.id.lin_family, "field 'lin_family'", LinearLayout.class);
    // These buttons get only a click listener and are not stored on the activity, so the message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.btn_add_family, "method 'onClick'");
    view2131230767 = view;
    // The debouncing listener passes clicks to the activity but drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second button uses the same onClick, where both ids share one case.
    view = Utils.findRequiredView(source, R.id.btn_add_family1, "method 'onClick'");
    view2131230768 = view;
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
    MyFamilyActivity target = this.target;
    // A null target means unbind already ran, so this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_family = null;
    target.lin_no_family = null;
    target.lin_family = null;

    // Removing the listeners stops the buttons from calling into the released activity.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
