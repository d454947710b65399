/*
 * Assigns OrderGridItemView's two labels and two LinearLayouts from the door layout as required
 * views of the expected types, so a missing id or mismatched type fails at construction. unbind
 * clears all four fields and throws if called again.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class OrderGridItemView_ViewBinding implements Unbinder {
    private OrderGridItemView target;

    @UiThread
    public OrderGridItemView_ViewBinding(OrderGridItemView target) {
        // The grid item is a View holding its own layout, so it is its own lookup source.
        this(target, target);
    }

    @UiThread
    public OrderGridItemView_ViewBinding(OrderGridItemView target, View source) {
        this.target = target;

        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
        target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
        target.lin_contant = Utils.findRequiredViewAsType(source, R.id.lin_contant, "field 'lin_contant'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderGridItemView target = this.target;
        // A second call meets the null left by the first and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_community_name = null;
        target.tv_room_name = null;
        target.lin_main = null;
        target.lin_contant = null;
    }
}
