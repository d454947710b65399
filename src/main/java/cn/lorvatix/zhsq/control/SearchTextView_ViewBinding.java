/*
 * Connects SearchTextView to the views in its layout. The constructor looks up four required
 * children by id under a source view and stores them in the target's fields, and unbind clears
 * those fields and the target reference. Binding happens once per instance, and unbind may run
 * only once; a second call throws.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SearchTextView_ViewBinding implements Unbinder {
  private SearchTextView target;

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target) {
    // Uses the target itself as the root to search, for a view that holds its own content.
    this(target, target);
  }

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.viewStyleNum = Utils.findRequiredViewAsType(source, R.id.view_style_num, "field 'viewStyleNum'", TextView.class);
    target.viewBgSearch = Utils.findRequiredViewAsType(source, R.id.view_bg_search, "field 'viewBgSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextView target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so after return this binder holds no
    // view.
    this.target = null;

    target.edtSearch = null;
    target.tvHint = null;
    target.viewStyleNum = null;
    target.viewBgSearch = null;
  }
}
