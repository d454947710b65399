/*
 * Assigns ChangePhoneActivity's phone, code and button views by id. Taps on both get-code buttons
 * and on submit go to the activity's onClick through debounced listeners. The submit button gets a
 * listener but no field. unbind sets the six fields to null, removes the three listeners, and
 * fails if called twice.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    /**
     * References kept only for unbind: the two get-code buttons and the submit button.
     */
    private View view2131231278;
    private View view2131231279;
    private View view2131230791;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or the view has the wrong type.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.edt_new_phone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'edt_new_phone'", EditText.class);
        target.edt_code1 = Utils.findRequiredViewAsType(source, R.id.edt_code1, "field 'edt_code1'", EditText.class);
        target.edt_code2 = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'edt_code2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        view2131231278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Id and field names differ here: R.id.tv_get_code2 fills tv_get_code1, the second
        // countdown button.
        view = Utils.findRequiredView(source, R.id.tv_get_code2, "field 'tv_get_code1' and method 'onClick'");
        target.tv_get_code1 = Utils.castView(view, R.id.tv_get_code2, "field 'tv_get_code1'", TextView.class);
        view2131231279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Submit needs only a listener, so the view is looked up but neither cast nor stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131230791 = view;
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
        ChangePhoneActivity target = this.target;
        // A second unbind throws instead of clearing the fields and listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.edt_new_phone = null;
        target.edt_code1 = null;
        target.edt_code2 = null;
        target.tv_get_code = null;
        target.tv_get_code1 = null;

        view2131231278.setOnClickListener(null);
        view2131231278 = null;
        view2131231279.setOnClickListener(null);
        view2131231279 = null;
        // The submit listener is removed too, even though no field was set for that view.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}
