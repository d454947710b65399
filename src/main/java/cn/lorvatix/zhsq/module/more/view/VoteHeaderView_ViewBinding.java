/*
 * Butter Knife binding that assigns the header's single text field from the view with id
 * tv_content and nulls it on unbind.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VoteHeaderView_ViewBinding implements Unbinder {
  private VoteHeaderView target;

  @UiThread
  public VoteHeaderView_ViewBinding(VoteHeaderView target) {
    this(target, target);
  }

  @UiThread
  public VoteHeaderView_ViewBinding(VoteHeaderView target, View source) {
    this.target = target;

    // A missing tv_content, or a view that is not a TextView, throws an exception that names the
    // field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteHeaderView target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
