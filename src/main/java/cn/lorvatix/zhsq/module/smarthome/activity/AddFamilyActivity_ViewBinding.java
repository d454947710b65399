/*
 * Wires AddFamilyActivity's three view fields to the views with matching ids under the source
 * view. It also attaches a debouncing click listener to the add-family button that forwards to
 * target.onClick. The one-argument constructor searches the window's decor view. unbind nulls the
 * fields, detaches the listener from the saved button and drops both references, so a second call
 * throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class AddFamilyActivity_ViewBinding implements Unbinder {
    private AddFamilyActivity target;

    private View view2131230767;

    @UiThread
    public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
        target.tvPlease = Utils.findRequiredViewAsType(source, R.id.tv_please, "field 'tvPlease'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_family, "method 'onClick'");
        // The button is kept in a field so that unbind can detach its listener later.
        view2131230767 = view;
        // The debouncing listener drops a click that closely follows another, so a rapid double
        // tap does not call onClick twice.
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
        AddFamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_user_name = null;
        target.tvPlease = null;
        target.recycler = null;

        view2131230767.setOnClickListener(null);
        view2131230767 = null;
    }
}
