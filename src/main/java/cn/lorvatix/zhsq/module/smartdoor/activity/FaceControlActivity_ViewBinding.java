/*
 * Binds the lv_face list of FaceControlActivity by id from a root view, which defaults to the
 * activity window's decor view. unbind nulls that field again and throws if the bindings were
 * already cleared.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class FaceControlActivity_ViewBinding implements Unbinder {
    private FaceControlActivity target;

    @UiThread
    public FaceControlActivity_ViewBinding(FaceControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceControlActivity_ViewBinding(FaceControlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks this id or the view is not a
        // GpListView.
        target.lv_face = Utils.findRequiredViewAsType(source, R.id.lv_face, "field 'lv_face'", GpListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceControlActivity target = this.target;
        // The target is nulled on the first unbind, so calling it a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv_face = null;
    }
}
