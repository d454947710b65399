/*
 * ButterKnife binding that looks up ImageViewer's img view and clears it again on unbind.
 */
package cn.lorvatix.zhsq.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ImageViewer_ViewBinding implements Unbinder {
  private ImageViewer target;

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target) {
    // With no source given, views are looked up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewer target = this.target;
    // A second unbind throws, because nulling target marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
