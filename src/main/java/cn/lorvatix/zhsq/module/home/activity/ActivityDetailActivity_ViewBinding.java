/*
 * Connects ActivityDetailActivity's annotated view fields to views found by id under a root view,
 * and sends clicks on btn_add and lin_person to its OnClick. unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as root, so the layout must already be
 * set. Each lookup is required, so a missing or wrongly typed view throws while binding.
 * DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap cannot open two
 * dialogs.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ActivityDetailActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View btnAddView;

  private View linPersonView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // btn_add is looked up once as a plain View, so the field and the click listener use the same
    // instance.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'OnClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_activity_address = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tv_activity_address'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_activity_time1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_time1, "field 'tv_activity_time1'", TextView.class);
    target.tv_activity_money = Utils.findRequiredViewAsType(source, R.id.tv_activity_money, "field 'tv_activity_money'", TextView.class);
    target.tv_activity_person_num = Utils.findRequiredViewAsType(source, R.id.tv_activity_person_num, "field 'tv_activity_person_num'", TextView.class);
    target.user_one = Utils.findRequiredViewAsType(source, R.id.user_one, "field 'user_one'", MyImageView.class);
    target.user_two = Utils.findRequiredViewAsType(source, R.id.user_two, "field 'user_two'", MyImageView.class);
    target.user_three = Utils.findRequiredViewAsType(source, R.id.user_three, "field 'user_three'", MyImageView.class);
    target.tv_activity_content = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tv_activity_content'", WebView.class);
    // lin_person has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.lin_person, "method 'OnClick'");
    linPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // Calling unbind a second time throws instead of failing quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.img_banner = null;
    target.tv_activity_title = null;
    target.tv_num = null;
    target.btn_add = null;
    target.tv_activity_address = null;
    target.tv_activity_time = null;
    target.tv_activity_time1 = null;
    target.tv_activity_money = null;
    target.tv_activity_person_num = null;
    target.user_one = null;
    target.user_two = null;
    target.user_three = null;
    target.tv_activity_content = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, which hold the
    // activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    linPersonView.setOnClickListener(null);
    linPersonView = null;
  }
}
