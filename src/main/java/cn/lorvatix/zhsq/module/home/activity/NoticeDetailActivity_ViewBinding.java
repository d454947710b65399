/*
 * Assigns NoticeDetailActivity's title text view and content WebView from the layout and nulls
 * them on unbind. The single-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, and unbind throws if
 * run twice.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.tv_notice_name = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tv_notice_name'", TextView.class);
    target.web_view_content = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'web_view_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice_name = null;
    target.web_view_content = null;
  }
}
