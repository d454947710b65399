/*
 * Looks up each of the seven TextViews of VisitorListItemView by id under a source view and
 * assigns them to the item's fields. findRequiredViewAsType throws if an id is missing or the view
 * has the wrong type. The single-argument constructor uses the item view itself as the search
 * root. unbind nulls the same seven fields and drops the target, so it can run only once; a
 * repeated call throws IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VisitorListItemView_ViewBinding implements Unbinder {
    private VisitorListItemView target;

    @UiThread
    public VisitorListItemView_ViewBinding(VisitorListItemView target) {
        this(target, target);
    }

    @UiThread
    public VisitorListItemView_ViewBinding(VisitorListItemView target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when its view cannot be
        // found.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
        target.tvTimeout2 = Utils.findRequiredViewAsType(source, R.id.tv_timeout2, "field 'tvTimeout2'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvRe = Utils.findRequiredViewAsType(source, R.id.tv_re, "field 'tvRe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTimeout = null;
        target.tvTimeout2 = null;
        target.tvRoom = null;
        target.tvTime = null;
        target.tvShare = null;
        target.tvRe = null;
    }
}
