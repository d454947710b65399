/*
 * Connects IDAuthActivity to its layout. The constructor fills the two panel fields, the face
 * image and the two text fields. It attaches debounced listeners to the face image, both auth
 * buttons and the auth row, and every listener forwards to target.onClick. The clickable views are
 * kept so that unbind can remove their listeners after clearing the fields. unbind works only
 * once.
 */
package cn.lorvatix.zhsq.module.my.activity;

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

public class IDAuthActivity_ViewBinding implements Unbinder {
  private IDAuthActivity target;

  private View imgHeadsView;

  private View btnIdAuthView;

  private View btnIdAuth1View;

  private View linAuthView;

  @UiThread
  public IDAuthActivity_ViewBinding(IDAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDAuthActivity_ViewBinding(final IDAuthActivity target, View source) {
    this.target = target;

    View view;
    target.lin_un_auth = Utils.findRequiredViewAsType(source, R.id.lin_un_auth, "field 'lin_un_auth'", LinearLayout.class);
    target.rel_auth = Utils.findRequiredViewAsType(source, R.id.rel_auth, "field 'rel_auth'", RelativeLayout.class);
    // img_heads is both a field and a click target, so it is found once, cast into the field, and
    // the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.img_heads, "field 'img_heads' and method 'onClick'");
    target.img_heads = Utils.castView(view, R.id.img_heads, "field 'img_heads'", ImageView.class);
    imgHeadsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The two auth buttons and the auth row get only listeners and no fields, so the activity
    // cannot reach them except through onClick.
    view = Utils.findRequiredView(source, R.id.btn_id_auth, "method 'onClick'");
    btnIdAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_id_auth1, "method 'onClick'");
    btnIdAuth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_auth, "method 'onClick'");
    linAuthView = view;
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
    IDAuthActivity target = this.target;
    // target was set to null by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_un_auth = null;
    target.rel_auth = null;
    target.img_heads = null;
    target.tv_name = null;
    target.tv_phone = null;

    // Each stored view has its listener removed before the reference is dropped, so none of them
    // keeps the activity reachable.
    imgHeadsView.setOnClickListener(null);
    imgHeadsView = null;
    btnIdAuthView.setOnClickListener(null);
    btnIdAuthView = null;
    btnIdAuth1View.setOnClickListener(null);
    btnIdAuth1View = null;
    linAuthView.setOnClickListener(null);
    linAuthView = null;
  }
}
