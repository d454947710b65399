/*
 * Binds AccountAndSafeActivity to its layout. The change-phone row is stored in the activity's
 * tv_change_phone field and also gets a click listener; the password and delete rows only get
 * listeners. All three send taps to the activity's onClick through debouncing listeners. The
 * stored views let unbind detach them later, and unbind works once, throwing on a repeat call.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards means the bindings are cleared.
     */
    private AccountAndSafeActivity target;

    /**
     * The change-password row, kept so unbind can remove its listener.
     */
    private View view2131231250;
    /**
     * The change-phone row: the same view object that is assigned to tv_change_phone.
     */
    private View view2131231249;
    /**
     * The delete-account row, kept for unbind.
     */
    private View view2131231263;

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
        // Looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and used for both the field and the listener. The description names both
        // uses, so a missing view reports each.
        view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tv_change_phone' and method 'onClick'");
        // castView throws if the view is not a TextView, before any listener is attached.
        target.tv_change_phone = Utils.castView(view, R.id.tv_change_phone, "field 'tv_change_phone'", TextView.class);
        view2131231249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The password row is only a click target, so no field is set for it.
        view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'onClick'");
        view2131231250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        view2131231263 = view;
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
        AccountAndSafeActivity target = this.target;
        // A second unbind throws here instead of calling on views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's field is cleared first; then each stored row loses its listener before
        // its reference is dropped.
        target.tv_change_phone = null;

        view2131231249.setOnClickListener(null);
        view2131231249 = null;
        view2131231250.setOnClickListener(null);
        view2131231250 = null;
        view2131231263.setOnClickListener(null);
        view2131231263 = null;
    }
}
