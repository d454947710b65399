/*
 * Wires HomeHeaderView to its layout: looks up banner and view_recycler as required views of the
 * expected types and attaches a debounced click on tv_more that forwards to target.onClick. unbind
 * releases the fields and the listener and may run only once.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.recyclerbanner.RecyclerViewBannerNormal;

public class HomeHeaderView_ViewBinding implements Unbinder {
    private HomeHeaderView target;

    private View tvMoreView;

    @UiThread
    public HomeHeaderView_ViewBinding(HomeHeaderView target) {
        // The header is itself a View, so it serves as its own source for the lookups.
        this(target, target);
    }

    @UiThread
    public HomeHeaderView_ViewBinding(final HomeHeaderView target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerViewBannerNormal.class);
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        View view;
        // The description string appears only in the exception thrown when tv_more is missing.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        tvMoreView = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap opens the notice list once.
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
        HomeHeaderView target = this.target;
        // A second call finds target null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.viewRecycler = null;

        // Clearing the listener drops the view's reference back to the header.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
