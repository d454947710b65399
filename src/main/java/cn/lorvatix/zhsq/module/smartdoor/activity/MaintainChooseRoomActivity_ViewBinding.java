/*
 * Binds the lv_house list of MaintainChooseRoomActivity by id from a root view, which defaults to
 * the activity window's decor view. unbind nulls that field again and throws if the bindings were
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

public class MaintainChooseRoomActivity_ViewBinding implements Unbinder {
    private MaintainChooseRoomActivity target;

    @UiThread
    public MaintainChooseRoomActivity_ViewBinding(MaintainChooseRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainChooseRoomActivity_ViewBinding(MaintainChooseRoomActivity target, View source) {
        this.target = target;

        // Binding fails at this point unless the layout holds a GpListView with the lv_house id.
        target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainChooseRoomActivity target = this.target;
        // The target is nulled on the first unbind, so a repeated call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv_house = null;
    }
}
