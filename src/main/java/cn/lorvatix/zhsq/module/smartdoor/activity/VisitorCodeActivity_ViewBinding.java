/*
 * Wires the views of VisitorCodeActivity to its fields and click handler using ButterKnife's
 * helper calls. The two-argument constructor looks up seven views in the given root and assigns
 * them to the activity's fields. It also routes clicks on tv_share and tv_save to the activity's
 * onClick through debouncing listeners. unbind reverses this once: it nulls the fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VisitorCodeActivity_ViewBinding implements Unbinder {
  private VisitorCodeActivity target;

  private View tvShareView;

  private View tvSaveView;

  @UiThread
  public VisitorCodeActivity_ViewBinding(VisitorCodeActivity target) {
    // Uses the window's decor view as the lookup root, so every ID below must exist somewhere in
    // the activity's full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorCodeActivity_ViewBinding(final VisitorCodeActivity target, View source) {
    this.target = target;

    View view;
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    // tv_share is both a field and a click source, so it is fetched untyped first and cast
    // afterwards. The description string names both uses in the error thrown if the ID is absent.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    // Kept here so unbind can still detach the listener after the activity's fields have been
    // nulled.
    tvShareView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_door_name = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'tv_door_name'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.lin_share = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    // tv_save has a click handler but no field, so tvSaveView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    VisitorCodeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_code = null;
    target.tv_share = null;
    target.tv_door_name = null;
    target.tv_use = null;
    target.tv_use_time = null;
    target.lin_share = null;
    target.rl_share = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
