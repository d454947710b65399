/*
 * Wires a SuggestActivity's views and its submit-button click handler, then undoes that wiring on
 * unbind. The constructor looks up the two text fields and the photo list by id under a root view
 * and stores them on the activity. The button view is kept in a field so that unbind can detach
 * its listener later. unbind clears target first, so it runs at most once and a second call
 * throws.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View viewBtnSubmit;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // With no root given, the window's decor view is searched, so only views already placed in the
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    viewBtnSubmit = view;
    // The debouncing listener forwards a tap to onViewClick and ignores repeat taps arriving in
    // the same instant.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.ed_phone = null;
    target.recycler = null;

    // Detaching the listener drops the button's reference to the anonymous class, which holds the
    // activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
