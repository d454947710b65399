/*
 * Finds the GpListView with id lv_house under the source view and stores it in the activity's
 * lv_house field. The source is the window's decor view when only the activity is given. unbind
 * clears that field and the target reference; calling it again throws IllegalStateException
 * because the target is already null.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class ChangeNowCommunityActivity_ViewBinding implements Unbinder {
    private ChangeNowCommunityActivity target;

    @UiThread
    public ChangeNowCommunityActivity_ViewBinding(ChangeNowCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNowCommunityActivity_ViewBinding(ChangeNowCommunityActivity target, View source) {
        this.target = target;

        target.lv_house = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lv_house'", GpListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNowCommunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_house = null;
    }
}
