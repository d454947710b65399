/*
 * Connects MyFragment to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's fields, and gives four views a click listener that forwards to
 * MyFragment.onClick(View). The views with listeners are also kept here so unbind can detach them.
 * unbind clears every field and listener, and it may run only once per binding.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.TemplateListView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove the listener; the other three view fields serve the same
   * purpose.
   */
  private View tvIdAuthView;

  private View linMyInfoView;

  private View linMyHomeInfoView;

  private View tvSmartDoorView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.lin_mid = Utils.findRequiredViewAsType(source, R.id.lin_mid, "field 'lin_mid'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_id_auth, "field 'tv_id_auth' and method 'onClick'");
    target.tv_id_auth = Utils.castView(view, R.id.tv_id_auth, "field 'tv_id_auth'", TextView.class);
    tvIdAuthView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_my_house_count = Utils.findRequiredViewAsType(source, R.id.tv_my_house_count, "field 'tv_my_house_count'", TextView.class);
    target.user_hear = Utils.findRequiredViewAsType(source, R.id.user_hear, "field 'user_hear'", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_my_home_info, "field 'lin_my_home_info' and method 'onClick'");
    target.lin_my_home_info = Utils.castView(view, R.id.lin_my_home_info, "field 'lin_my_home_info'", LinearLayout.class);
    linMyHomeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.templateListView = Utils.findRequiredViewAsType(source, R.id.template_list_view, "field 'templateListView'", TemplateListView.class);
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    // lin_my_info and tv_smart_door have no fragment field; they are looked up only to receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.lin_my_info, "method 'onClick'");
    linMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smart_door, "method 'onClick'");
    tvSmartDoorView = view;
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
    MyFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so a repeat call is caught even if a later step throws.
    this.target = null;

    // Dropping the view references stops the fragment from holding views it no longer shows.
    target.lin_mid = null;
    target.tv_id_auth = null;
    target.tv_user_name = null;
    target.tv_desc = null;
    target.tv_house_name = null;
    target.tv_my_house_count = null;
    target.user_hear = null;
    target.lin_my_home_info = null;
    target.templateListView = null;
    target.view_status = null;

    // Each listener captures the fragment as its final target; removing them cuts the link from
    // the views back to the fragment.
    tvIdAuthView.setOnClickListener(null);
    tvIdAuthView = null;
    linMyHomeInfoView.setOnClickListener(null);
    linMyHomeInfoView = null;
    linMyInfoView.setOnClickListener(null);
    linMyInfoView = null;
    tvSmartDoorView.setOnClickListener(null);
    tvSmartDoorView = null;
  }
}
