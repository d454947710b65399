/*
 * Connects SmartDoorActivity to its layout. It looks up the tv_change_house label and four
 * clickable views, and routes every click to the activity's single onClick, which switches on the
 * view id. Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks, so one
 * tap cannot start two screens or two scans. The four views are kept in fields so unbind can
 * detach their listeners and release them along with the target.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SmartDoorActivity_ViewBinding implements Unbinder {
  private SmartDoorActivity target;

  private View viewChangeHouse;

  private View viewInvite;

  private View viewHistory;

  private View viewOpenDoor;

  @UiThread
  public SmartDoorActivity_ViewBinding(SmartDoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartDoorActivity_ViewBinding(final SmartDoorActivity target, View source) {
    this.target = target;

    View view;
    // tv_change_house is both a bound field and a click source. It is fetched once as a plain
    // View, cast for the field, and kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_change_house, "field 'tv_change_house' and method 'onClick'");
    target.tv_change_house = Utils.castView(view, R.id.tv_change_house, "field 'tv_change_house'", TextView.class);
    viewChangeHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_invite, "method 'onClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_history, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_door, "method 'onClick'");
    viewOpenDoor = view;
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
    SmartDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_change_house = null;

    // Removing each listener drops that listener's reference to the target, so after unbind the
    // views no longer hold the activity.
    viewChangeHouse.setOnClickListener(null);
    viewChangeHouse = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewOpenDoor.setOnClickListener(null);
    viewOpenDoor = null;
  }
}
