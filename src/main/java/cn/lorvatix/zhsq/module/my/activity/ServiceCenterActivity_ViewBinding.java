/*
 * Finds ServiceCenterActivity's two contact containers in a view tree and stores them in its
 * fields, then sends debounced clicks on tv_suggest to the activity's onClick. The one-argument
 * constructor searches the window's decor view. unbind reverses the wiring and can run only once.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

/**
 * Binds the two contact containers and routes clicks on tv_suggest to
 * ServiceCenterActivity.onClick.
 */
public class ServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  private ServiceCenterActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View viewTvSuggest;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails here if the layout lacks this id or the view is not a LinearLayout.
    target.lin_customer = Utils.findRequiredViewAsType(source, R.id.lin_customer, "field 'lin_customer'", LinearLayout.class);
    target.lin_property = Utils.findRequiredViewAsType(source, R.id.lin_property, "field 'lin_property'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'onClick'");
    viewTvSuggest = view;
    // Clicks are dropped while the previous one is still being handled on the main thread.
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
    ServiceCenterActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_customer = null;
    target.lin_property = null;

    // Detaching the listener removes the last reference from the view back to the activity.
    viewTvSuggest.setOnClickListener(null);
    viewTvSuggest = null;
  }
}
