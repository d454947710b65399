/*
 * Assigns CallSettingActivity's two Switch fields from the view tree by id and sets them back to
 * null in unbind. No click listeners are attached here; the activity adds its own in initViews.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
    private CallSettingActivity target;

    @UiThread
    public CallSettingActivity_ViewBinding(CallSettingActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallSettingActivity_ViewBinding(CallSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a Switch.
        target.switcher_music = Utils.findRequiredViewAsType(source, R.id.switcher_music, "field 'switcher_music'", Switch.class);
        target.switcher_vibrator = Utils.findRequiredViewAsType(source, R.id.switcher_vibrator, "field 'switcher_vibrator'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switcher_music = null;
        target.switcher_vibrator = null;

    }
}
