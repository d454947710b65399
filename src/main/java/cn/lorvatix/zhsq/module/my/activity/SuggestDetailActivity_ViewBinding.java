/*
 * Looks up by id the four views that SuggestDetailActivity reads and assigns them to its fields,
 * then clears those fields on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup is required, so a layout missing one of these ids fails at bind time rather
 * than later. unbind nulls target first, so a second call throws instead of clearing twice.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class SuggestDetailActivity_ViewBinding implements Unbinder {
  private SuggestDetailActivity target;

  @UiThread
  public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target, View source) {
    this.target = target;

    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.edt_reply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'edt_reply'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.ed_phone = null;
    target.edt_reply = null;
    target.recycler = null;
  }
}
