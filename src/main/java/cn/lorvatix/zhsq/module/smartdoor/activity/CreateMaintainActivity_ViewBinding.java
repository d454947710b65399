/*
 * Connects CreateMaintainActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, assigns it to the activity's field, and routes clicks on tv_change_house,
 * tv_time and btn_create to the activity's single OnClick method through debouncing listeners.
 * unbind undoes this once by clearing the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class CreateMaintainActivity_ViewBinding implements Unbinder {
  private CreateMaintainActivity target;

  private View tvChangeHouseView;

  private View tvTimeView;

  private View btnCreateView;

  @UiThread
  public CreateMaintainActivity_ViewBinding(CreateMaintainActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMaintainActivity_ViewBinding(final CreateMaintainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup fail, and the quoted text names the field in that
    // failure.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_house, "field 'tv_change_house' and method 'OnClick'");
    target.tv_change_house = Utils.castView(view, R.id.tv_change_house, "field 'tv_change_house'", TextView.class);
    tvChangeHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'OnClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // btn_create has no activity field. Only its view is kept here, so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'OnClick'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateMaintainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing makes the guard above throw on any later call.
    this.target = null;

    target.ll_time = null;
    target.tv_change_house = null;
    target.tv_name = null;
    target.ed_remark = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.radio_group = null;
    target.recycler = null;

    // Removing the click listeners stops them from calling into the released activity.
    tvChangeHouseView.setOnClickListener(null);
    tvChangeHouseView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
