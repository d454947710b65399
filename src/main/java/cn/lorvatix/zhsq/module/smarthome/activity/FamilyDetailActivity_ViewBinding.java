/*
 * Links FamilyDetailActivity's avatar, name and house-list fields and its add-house button to
 * views in the layout, then reverses that in unbind.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpListView;

public class FamilyDetailActivity_ViewBinding implements Unbinder {
  private FamilyDetailActivity target;

  private View btnAddHouseView;

  @UiThread
  public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target) {
    // Uses the window's decor view as the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDetailActivity_ViewBinding(final FamilyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // layout change shows up at bind time.
    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_house, "method 'onClick'");
    btnAddHouseView = view;
    // Clicks reach the activity's onClick, and the debouncing listener drops rapid repeats.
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
    FamilyDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_heads = null;
    target.tv_name = null;
    target.lv_house = null;

    btnAddHouseView.setOnClickListener(null);
    btnAddHouseView = null;
  }
}
