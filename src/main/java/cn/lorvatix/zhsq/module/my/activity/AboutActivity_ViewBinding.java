/*
 * Wires AboutActivity to its layout. It fills tv_version, sends taps on the two link views to the
 * activity's onClick through debouncing listeners, and keeps those views so unbind can detach
 * them. A binding can be cleared only once; a second unbind throws.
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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the binding as cleared.
     */
    private AboutActivity target;

    /**
     * The first link view, held so unbind can remove its click listener.
     */
    private View view2131231284;
    /**
     * The second link view, held for the same reason.
     */
    private View view2131231285;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_version is missing or is not a TextView; the text names the field the view
        // was meant for.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_link_1, "method 'onClick'");
        view2131231284 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not open the page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link_2, "method 'onClick'");
        view2131231285 = view;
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
        AboutActivity target = this.target;
        // Guards against a second unbind, which would otherwise call on views that were already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_version = null;

        // The listener is removed before the reference is dropped, so the view no longer points
        // back at the activity.
        view2131231284.setOnClickListener(null);
        view2131231284 = null;
        view2131231285.setOnClickListener(null);
        view2131231285 = null;
    }
}
