/*
 * Finds the post, company, salary and web views in the detail activity's layout and assigns them
 * to its fields. unbind sets all four fields to null, and it may run only once for each binding.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class CommunityRecruitmentDetailActivity_ViewBinding implements Unbinder {
  private CommunityRecruitmentDetailActivity target;

  @UiThread
  public CommunityRecruitmentDetailActivity_ViewBinding(CommunityRecruitmentDetailActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityRecruitmentDetailActivity_ViewBinding(CommunityRecruitmentDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in the error.
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRecruitmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of running again.
    this.target = null;

    target.tvPost = null;
    target.tvCompanyName = null;
    target.tvSalary = null;
    target.mWebView = null;
  }
}
