/*
 * Binds HCommunityView's name label to the view with that id, and clears it on unbind.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class HCommunityView_ViewBinding implements Unbinder {
  private HCommunityView target;

  @UiThread
  public HCommunityView_ViewBinding(HCommunityView target) {
    // The one-argument form looks the label up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public HCommunityView_ViewBinding(HCommunityView target, View source) {
    this.target = target;

    target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HCommunityView target = this.target;
    // A second unbind throws, because the first call already dropped the target and nulled the
    // label.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_community_name = null;
  }
}
