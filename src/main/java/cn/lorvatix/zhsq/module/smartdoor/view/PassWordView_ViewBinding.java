/*
 * Binds PassWordView's tv_pass_word field to the TextView with id tv_pass_word found under a
 * source view, and clears it again on unbind. The one-argument constructor searches the
 * PassWordView itself. unbind works once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class PassWordView_ViewBinding implements Unbinder {
    private PassWordView target;

    @UiThread
    public PassWordView_ViewBinding(PassWordView target) {
        this(target, target);
    }

    @UiThread
    public PassWordView_ViewBinding(PassWordView target, View source) {
        this.target = target;

        target.tv_pass_word = Utils.findRequiredViewAsType(source, R.id.tv_pass_word, "field 'tv_pass_word'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PassWordView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pass_word = null;
    }
}
