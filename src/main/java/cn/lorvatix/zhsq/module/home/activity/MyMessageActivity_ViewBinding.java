/*
 * Connects MyMessageActivity's list and title fields to the layout and routes taps on the three
 * header images to its OnClick method. References to the images are kept so unbind can detach
 * their listeners. unbind clears every field and throws if the bindings were already cleared.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View viewImgWygg;

  private View viewImgSqgg;

  private View viewImgYsxx;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    target.lv_message = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lv_message'", GpListView.class);
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
    // The text names the method for the error thrown when the image is missing from the layout.
    viewImgWygg = Utils.findRequiredView(source, R.id.img_wygg, "method 'OnClick'");
    // ButterKnife's debouncing listener ignores a click that follows another too closely, then
    // forwards the tapped view so OnClick can switch on its id.
    viewImgWygg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    viewImgSqgg = Utils.findRequiredView(source, R.id.img_sqgg, "method 'OnClick'");
    viewImgSqgg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    viewImgYsxx = Utils.findRequiredView(source, R.id.img_ysxx, "method 'OnClick'");
    viewImgYsxx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above instead of touching cleared
    // views.
    this.target = null;

    target.lv_message = null;
    target.tv_message_title = null;

    // Listeners are removed before the references are dropped, so the images no longer call into
    // the released activity.
    viewImgWygg.setOnClickListener(null);
    viewImgWygg = null;
    viewImgSqgg.setOnClickListener(null);
    viewImgSqgg = null;
    viewImgYsxx.setOnClickListener(null);
    viewImgYsxx = null;
  }
}
