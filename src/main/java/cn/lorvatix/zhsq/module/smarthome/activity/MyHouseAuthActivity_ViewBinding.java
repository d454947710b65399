/*
 * Connects the certification screen's layout to its fields and clicks. The constructor finds each
 * required view under a root view, stores it in the matching activity field, and on nine views
 * installs a debouncing listener that calls the activity's single onClick. The same nine views are
 * also kept in this binder's own fields, so unbind can later null the activity's view fields and
 * detach every listener. A binder works for exactly one bind and unbind cycle, and a second unbind
 * throws.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MyHouseAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
   */
  private MyHouseAuthActivity target;

  /**
   * These references exist so that unbind can remove the click listeners. btn_house_auth has no
   * activity field, so applyView is its only reference.
   */
  private View communityView;
  private View bindingView;
  private View unitView;
  private View roomView;
  private View type1View;
  private View type2View;
  private View type3View;
  private View timeView;
  private View applyView;

  @UiThread
  public MyHouseAuthActivity_ViewBinding(MyHouseAuthActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseAuthActivity_ViewBinding(final MyHouseAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text in the message.
    // castView then checks that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tv_community' and method 'onClick'");
    target.tv_community = Utils.castView(view, R.id.tv_community, "field 'tv_community'", TextView.class);
    communityView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a double tap cannot open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_simple_binding, "field 'tv_simple_binding' and method 'onClick'");
    target.tv_simple_binding = Utils.castView(view, R.id.tv_simple_binding, "field 'tv_simple_binding'", TextView.class);
    bindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_simple_unit, "field 'tv_simple_unit' and method 'onClick'");
    target.tv_simple_unit = Utils.castView(view, R.id.tv_simple_unit, "field 'tv_simple_unit'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_simple_room, "field 'tv_simple_room' and method 'onClick'");
    target.tv_simple_room = Utils.castView(view, R.id.tv_simple_room, "field 'tv_simple_room'", TextView.class);
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'tv_type_1' and method 'onClick'");
    target.tv_type_1 = Utils.castView(view, R.id.tv_type_1, "field 'tv_type_1'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tv_type_2' and method 'onClick'");
    target.tv_type_2 = Utils.castView(view, R.id.tv_type_2, "field 'tv_type_2'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_3, "field 'tv_type_3' and method 'onClick'");
    target.tv_type_3 = Utils.castView(view, R.id.tv_type_3, "field 'tv_type_3'", TextView.class);
    type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views are bound by type and get no listener, since the activity only reads or
    // updates them.
    target.lin_time = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'lin_time'", LinearLayout.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tv_photo_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The submit button gets a click listener but no field, because the activity never refers to
    // it directly.
    view = Utils.findRequiredView(source, R.id.btn_house_auth, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseAuthActivity target = this.target;
    // Nulling target before anything else means a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_community = null;
    target.tv_simple_binding = null;
    target.tv_simple_unit = null;
    target.tv_simple_room = null;
    target.tv_type_1 = null;
    target.tv_type_2 = null;
    target.tv_type_3 = null;
    target.lin_time = null;
    target.tv_photo = null;
    target.tv_photo_count = null;
    target.tv_time = null;
    target.recycler = null;

    // Detaching each listener drops the views' references back to the activity, and then the
    // references held here are dropped as well.
    communityView.setOnClickListener(null);
    communityView = null;
    bindingView.setOnClickListener(null);
    bindingView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    roomView.setOnClickListener(null);
    roomView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    type3View.setOnClickListener(null);
    type3View = null;
    timeView.setOnClickListener(null);
    timeView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
