/*
 * Butter Knife binding that assigns the three text fields of a RecruitmentListItemView from views
 * found by id and nulls them on unbind.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class RecruitmentListItemView_ViewBinding implements Unbinder {
  private RecruitmentListItemView target;

  /**
   * With one argument, the item view is both the target and the view searched for the ids.
   */
  @UiThread
  public RecruitmentListItemView_ViewBinding(RecruitmentListItemView target) {
    this(target, target);
  }

  @UiThread
  public RecruitmentListItemView_ViewBinding(RecruitmentListItemView target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the field name in the message.
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentListItemView target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_post = null;
    target.tv_company_name = null;
    target.tv_salary = null;
  }
}
