/*
 * Binds lv_maintain of MaintainActivity and routes clicks on the btn_create view to its OnClick
 * method. The decor view is used as the root when none is given. unbind nulls the list field,
 * removes the listener from the view held in view2131230773, and throws if called twice.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpListView;

public class MaintainActivity_ViewBinding implements Unbinder {
    private MaintainActivity target;

    private View view2131230773;

    @UiThread
    public MaintainActivity_ViewBinding(MaintainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
        this.target = target;

        View view;
        target.lv_maintain = Utils.findRequiredViewAsType(source, R.id.lv_maintain, "field 'lv_maintain'", GpListView.class);
        // The activity has no field for btn_create, so this view is kept only in view2131230773
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'OnClick'");
        view2131230773 = view;
        // Clicks pass through ButterKnife's debouncing listener to OnClick, which dispatches on
        // the view id.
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
        MaintainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv_maintain = null;

        // The listener must be removed before the reference is nulled, because this field is the
        // only handle left on the button.
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
    }
}
