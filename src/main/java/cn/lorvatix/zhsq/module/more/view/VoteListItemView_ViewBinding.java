/*
 * Looks up the name, hint and status text views of a vote list row by id and assigns them to the
 * row's fields. unbind clears them, and a second call throws an IllegalStateException.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VoteListItemView_ViewBinding implements Unbinder {
  private VoteListItemView target;

  @UiThread
  public VoteListItemView_ViewBinding(VoteListItemView target) {
    // Uses the row itself as the view that is searched.
    this(target, target);
  }

  @UiThread
  public VoteListItemView_ViewBinding(VoteListItemView target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteListItemView target = this.target;
    // Clearing target first makes any further unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_company_name = null;
    target.tv_status = null;
  }
}
