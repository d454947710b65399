/*
 * Assigns the room-picker activity's three BindView fields by looking up each id under the given
 * root and checking its view type. unbind sets those fields back to null. A missing id or a wrong
 * view type fails in the constructor, and a second unbind throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;

public class SimpleRoomSelectedActivity_ViewBinding implements Unbinder {
  private SimpleRoomSelectedActivity target;

  @UiThread
  public SimpleRoomSelectedActivity_ViewBinding(SimpleRoomSelectedActivity target) {
    // Defaults the root to the window's decor view, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleRoomSelectedActivity_ViewBinding(SimpleRoomSelectedActivity target, View source) {
    this.target = target;

    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteSearchTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Holds target in a local before clearing the field, so the views can still be nulled after
    // the binding is marked done.
    SimpleRoomSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_name = null;
    target.search = null;
    target.recycler = null;
  }
}
