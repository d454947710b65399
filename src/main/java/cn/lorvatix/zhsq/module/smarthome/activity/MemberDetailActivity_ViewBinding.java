/*
 * Connects MemberDetailActivity's view fields to the views in its layout and routes delete-button
 * clicks to its onClick. Each required lookup throws if its view is missing or has the wrong type.
 * The delete button is kept in a field so that unbind can remove its listener after nulling the
 * target's fields, and a second unbind throws.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  private View btnDeleteView;

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    // The debouncing wrapper suppresses repeated taps in quick succession, so the confirm dialog
    // is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'img_heads'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_name = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.tv_end_time = null;
    target.btn_delete = null;
    target.img_heads = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
