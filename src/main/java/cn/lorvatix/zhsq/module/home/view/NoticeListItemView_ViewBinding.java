/*
 * Assigns NoticeListItemView's title and content TextViews from the row layout as required views,
 * failing at construction if either id is missing or has another type. unbind clears both fields
 * and allows only one call.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class NoticeListItemView_ViewBinding implements Unbinder {
    private NoticeListItemView target;

    @UiThread
    public NoticeListItemView_ViewBinding(NoticeListItemView target) {
        // The row view is its own source because it holds the inflated layout.
        this(target, target);
    }

    @UiThread
    public NoticeListItemView_ViewBinding(NoticeListItemView target, View source) {
        this.target = target;

        target.tv_notice_name = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tv_notice_name'", TextView.class);
        target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeListItemView target = this.target;
        // Throws on a second call, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_notice_name = null;
        target.tv_notice_content = null;
    }
}
