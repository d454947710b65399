/*
 * Looks up the three views of HouseSelectedActivity by resource id and clears them again on
 * unbind.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;
import cn.lorvatix.zhsq.control.list.GpListView;

public class HouseSelectedActivity_ViewBinding implements Unbinder {
  private HouseSelectedActivity target;

  @UiThread
  public HouseSelectedActivity_ViewBinding(HouseSelectedActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseSelectedActivity_ViewBinding(HouseSelectedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in the message.
    target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteSearchTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSelectedActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_house = null;
    target.tv_house_name = null;
    target.search = null;
  }
}
