/*
 * Wires the views of a VisitorKeyActivity layout into the activity's fields, routes clicks on
 * tv_share and tv_save to the activity's onClick, and undoes all of it in unbind. All binding
 * happens in the constructor. The two clicked views are kept in this object so that unbind can
 * detach their listeners. The target field also records whether the bindings are still active, so
 * unbind may run only once.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VisitorKeyActivity_ViewBinding implements Unbinder {
    private VisitorKeyActivity target;
    private View tvShareView;
    private View tvSaveView;

    @UiThread
    public VisitorKeyActivity_ViewBinding(VisitorKeyActivity target) {
        // Uses the window's decor view as the root, so every id below is searched for across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorKeyActivity_ViewBinding(final VisitorKeyActivity target, View source) {
        this.target = target;

        target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
        target.lin_number = Utils.findRequiredViewAsType(source, R.id.lin_number, "field 'lin_number'", LinearLayout.class);
        // tv_share is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and the same View receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_door_name = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'tv_door_name'", TextView.class);
        target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
        target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
        target.lin_share = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.viewRecycler, "field 'viewRecycler'", RecyclerView.class);
        // tv_save has no field in the activity; it is looked up only to attach the listener, and
        // it is remembered only so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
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
        VisitorKeyActivity target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_code = null;
        target.lin_number = null;
        target.tv_share = null;
        target.tv_door_name = null;
        target.tv_use = null;
        target.tv_use_time = null;
        target.lin_share = null;
        target.viewRecycler = null;

        // Clearing the listeners drops the anonymous classes that capture target, so the views
        // stop holding a path back to the activity.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
