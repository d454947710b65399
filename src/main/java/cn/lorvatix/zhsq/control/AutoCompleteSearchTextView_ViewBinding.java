/*
 * Binds the four child views of AutoCompleteSearchTextView (search field, hint label, style label
 * and search background) to its fields by id, and sets them to null on unbind. The one-argument
 * constructor uses the view itself as the search root, so the children must already be inflated
 * into it when binding runs. Each lookup throws if its id is missing or has another type, and a
 * second unbind throws IllegalStateException.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class AutoCompleteSearchTextView_ViewBinding implements Unbinder {
  private AutoCompleteSearchTextView target;

  @UiThread
  public AutoCompleteSearchTextView_ViewBinding(AutoCompleteSearchTextView target) {
    this(target, target);
  }

  @UiThread
  public AutoCompleteSearchTextView_ViewBinding(AutoCompleteSearchTextView target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AutoCompleteTextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.viewStyleNum = Utils.findRequiredViewAsType(source, R.id.view_style_num, "field 'viewStyleNum'", TextView.class);
    target.viewBgSearch = Utils.findRequiredViewAsType(source, R.id.view_bg_search, "field 'viewBgSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCompleteSearchTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvHint = null;
    target.viewStyleNum = null;
    target.viewBgSearch = null;
  }
}
