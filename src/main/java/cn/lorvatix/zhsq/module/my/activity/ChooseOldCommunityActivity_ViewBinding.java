/*
 * Connects ChooseOldCommunityActivity to its layout. The constructor stores the list and
 * check-image views into the activity's fields and gives the three buttons click listeners that
 * all forward to target.onClick. It keeps those button views so that unbind can remove their
 * listeners. unbind clears everything it set and can succeed only once per binding.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class ChooseOldCommunityActivity_ViewBinding implements Unbinder {
  private ChooseOldCommunityActivity target;

  private View btnAddView;

  private View btnCancelView;

  private View linCheckAllView;

  @UiThread
  public ChooseOldCommunityActivity_ViewBinding(ChooseOldCommunityActivity target) {
    // Uses the window's decor view as the root for all lookups, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOldCommunityActivity_ViewBinding(final ChooseOldCommunityActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, and the quoted description names the
    // field in the error.
    target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_check_all, "method 'onClick'");
    linCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOldCommunityActivity target = this.target;
    // target is set to null below, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_house = null;
    target.img_check = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    linCheckAllView.setOnClickListener(null);
    linCheckAllView = null;
  }
}
