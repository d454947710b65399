/*
 * Finds MyIDAuthActivity's name field and photo grid in a view tree and stores them in the
 * activity's fields, then sends debounced clicks on the submit button to the activity's onClick.
 * The one-argument constructor searches the window's decor view. unbind reverses the wiring and
 * can run only once.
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

/**
 * Binds the name field and the photo grid, and routes clicks on btn_submit to
 * MyIDAuthActivity.onClick.
 */
public class MyIDAuthActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared, and the check in unbind relies on that.
   */
  private MyIDAuthActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View viewBtnSubmit;

  @UiThread
  public MyIDAuthActivity_ViewBinding(MyIDAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIDAuthActivity_ViewBinding(final MyIDAuthActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails here if the layout has no view with this id or the view has another type,
    // so the layout and these fields must change together.
    target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIDAuthActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_user_name = null;
    target.recycler = null;

    // The anonymous listener holds target, so removing it stops the button from keeping the
    // activity reachable.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
