/*
 * Attaches CityListActivity's sidebar, title and list fields to views in its layout, and routes
 * clicks on input_edittext to the activity's onClick. unbind reverses all of this.
 */
package cn.lorvatix.zhsq.module.city.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.swipList.SideBar;
import cn.lorvatix.zhsq.control.swipList.SwipeMenuListView;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  private View inputEdittextView;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidebar'", SideBar.class);
    target.tv_title_show = Utils.findRequiredViewAsType(source, R.id.tv_title_show, "field 'tv_title_show'", TextView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", SwipeMenuListView.class);
    inputEdittextView = Utils.findRequiredView(source, R.id.input_edittext, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls onClick once.
    inputEdittextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebar = null;
    target.tv_title_show = null;
    target.list_view = null;

    inputEdittextView.setOnClickListener(null);
    inputEdittextView = null;
  }
}
