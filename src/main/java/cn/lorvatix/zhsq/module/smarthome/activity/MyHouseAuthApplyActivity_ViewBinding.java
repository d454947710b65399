/*
 * Hooks the two buttons of the certification screen to its onClick method and undoes that on
 * unbind. The constructor must run after the layout is set, because findRequiredView looks up both
 * ids under the given root view and fails if either is missing. unbind may be called only once.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MyHouseAuthApplyActivity_ViewBinding implements Unbinder {
  private MyHouseAuthApplyActivity target;

  private View tvAddView;
  private View tvDetailView;

  @UiThread
  public MyHouseAuthApplyActivity_ViewBinding(MyHouseAuthApplyActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseAuthApplyActivity_ViewBinding(final MyHouseAuthApplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // once instead of finishing and starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    tvDetailView = view;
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
    // A second unbind finds target already null and throws, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous instances that capture the activity, so the views
    // no longer reach it.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
