/*
 * Connects SettingActivity's layout to its fields and click handler. The constructor looks up the
 * three switches and the version text, and attaches a debouncing click listener to six views, each
 * forwarding to SettingActivity.onClick. unbind reverses all of this, nulling the activity's
 * fields and removing the listeners. It may run only once, because a second call finds target
 * already null and throws. The one-argument constructor binds against the activity's decor view,
 * so the content view must already be set when it runs.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target marks bindings as cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View tvCheckUpdateView;
  private View tvAccountView;
  private View tvAboutView;
  private View btnLogoutView;
  private View tvClearView;
  private View tvCallSettingView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // and the quoted description goes into that error message.
    target.switcher_message = Utils.findRequiredViewAsType(source, R.id.switcher_message, "field 'switcher_message'", Switch.class);
    target.switcher_ble_open = Utils.findRequiredViewAsType(source, R.id.switcher_ble_open, "field 'switcher_ble_open'", Switch.class);
    target.switcher_keeplive = Utils.findRequiredViewAsType(source, R.id.switcher_keeplive, "field 'switcher_keeplive'", Switch.class);
    // tv_check_update is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tv_check_update' and method 'onClick'");
    target.tv_check_update = Utils.castView(view, R.id.tv_check_update, "field 'tv_check_update'", TextView.class);
    tvCheckUpdateView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap does not open a screen or a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onClick'");
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_setting, "method 'onClick'");
    tvCallSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcher_message = null;
    target.switcher_ble_open = null;
    target.switcher_keeplive = null;
    target.tv_check_update = null;

    // Clearing the listeners stops the views from holding listeners that reference the released
    // activity.
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvCallSettingView.setOnClickListener(null);
    tvCallSettingView = null;
  }
}
