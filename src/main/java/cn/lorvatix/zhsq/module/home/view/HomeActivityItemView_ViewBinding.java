/*
 * Connects the nine view fields of HomeActivityItemView to the children of its layout by id, and
 * clears them all again on unbind.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class HomeActivityItemView_ViewBinding implements Unbinder {
  private HomeActivityItemView target;

  @UiThread
  public HomeActivityItemView_ViewBinding(HomeActivityItemView target) {
    // The one-argument form uses the item view itself as the root to search for its children.
    this(target, target);
  }

  @UiThread
  public HomeActivityItemView_ViewBinding(HomeActivityItemView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and the stated type. Otherwise ButterKnife throws
    // and names the field, so a layout change that drops or retypes one of these ids fails here
    // rather than later.
    target.user_one = Utils.findRequiredViewAsType(source, R.id.user_one, "field 'user_one'", MyImageView.class);
    target.user_two = Utils.findRequiredViewAsType(source, R.id.user_two, "field 'user_two'", MyImageView.class);
    target.user_three = Utils.findRequiredViewAsType(source, R.id.user_three, "field 'user_three'", MyImageView.class);
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", MyImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityItemView target = this.target;
    // Unbind can run only once: the target is dropped before the fields are cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the child views, so the item no longer holds on to them after
    // unbinding.
    target.user_one = null;
    target.user_two = null;
    target.user_three = null;
    target.img_banner = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_enter = null;
  }
}
