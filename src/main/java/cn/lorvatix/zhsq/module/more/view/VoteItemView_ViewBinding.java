/*
 * Looks up the title, radio group and checkbox container in a vote item's view by id and assigns
 * them to the item's fields. unbind clears those fields and throws if the bindings were already
 * cleared.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VoteItemView_ViewBinding implements Unbinder {
  private VoteItemView target;

  @UiThread
  public VoteItemView_ViewBinding(VoteItemView target) {
    // Uses the item itself as the view that is searched.
    this(target, target);
  }

  @UiThread
  public VoteItemView_ViewBinding(VoteItemView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here rather than at first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ll_checkbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'll_checkbox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteItemView target = this.target;
    // A second unbind throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rg = null;
    target.ll_checkbox = null;
  }
}
