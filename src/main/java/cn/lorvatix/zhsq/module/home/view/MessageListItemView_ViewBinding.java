/*
 * Assigns MessageListItemView's WebView, time and title fields from the item's layout, each as a
 * required view of the expected type, so a missing id or wrong type fails when the binding is
 * built. unbind nulls the three fields and throws if called again.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class MessageListItemView_ViewBinding implements Unbinder {
    private MessageListItemView target;

    @UiThread
    public MessageListItemView_ViewBinding(MessageListItemView target) {
        // The item view holds its own inflated layout, so it is also the source for the lookups.
        this(target, target);
    }

    @UiThread
    public MessageListItemView_ViewBinding(MessageListItemView target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListItemView target = this.target;
        // target is nulled before the fields, so any later unbind call lands on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tv_time = null;
        target.tv_message_title = null;
    }
}
