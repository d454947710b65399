/*
 * Finds the header's city, area and re-locate labels and its search box by id inside a source
 * view, and stores them in the header's fields. Each lookup fails if the view is missing or has
 * the wrong type. unbind nulls all four fields so they stop holding views.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;

public class CommunityHeaderView_ViewBinding implements Unbinder {
  private CommunityHeaderView target;

  @UiThread
  public CommunityHeaderView_ViewBinding(CommunityHeaderView target) {
    // The header itself is the root searched for its four child views.
    this(target, target);
  }

  @UiThread
  public CommunityHeaderView_ViewBinding(CommunityHeaderView target, View source) {
    this.target = target;

    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Fails if the view with that id is not an AutoCompleteSearchTextView.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteSearchTextView.class);
    target.tv_re_location = Utils.findRequiredViewAsType(source, R.id.tv_re_location, "field 'tv_re_location'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHeaderView target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calls such as getCity or setSearchData on the header would fail on a null field.
    target.tv_city = null;
    target.search = null;
    target.tv_re_location = null;
    target.tv_area = null;
  }
}
