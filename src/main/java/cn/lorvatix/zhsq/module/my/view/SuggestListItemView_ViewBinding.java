/*
 * Binds the content text and the two reply-status labels of a SuggestListItemView, then clears
 * them on unbind.
 */
package cn.lorvatix.zhsq.module.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SuggestListItemView_ViewBinding implements Unbinder {
  private SuggestListItemView target;

  @UiThread
  public SuggestListItemView_ViewBinding(SuggestListItemView target) {
    // Passing the item view as both target and source makes the lookups search inside the item
    // view.
    this(target, target);
  }

  @UiThread
  public SuggestListItemView_ViewBinding(SuggestListItemView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Both status labels are required, since updateData toggles the visibility of each one on
    // every bind.
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tv_re, "field 'tvRe'", TextView.class);
    target.tvRe1 = Utils.findRequiredViewAsType(source, R.id.tv_re1, "field 'tvRe1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListItemView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvRe = null;
    target.tvRe1 = null;
  }
}
