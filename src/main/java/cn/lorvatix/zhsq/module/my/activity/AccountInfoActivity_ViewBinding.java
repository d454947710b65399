/*
 * Assigns AccountInfoActivity's views to its fields by id and hooks the birthday, gender and
 * portrait views to the activity's onClick through debounced listeners. The constructor looks up
 * each view in source and fails if one is missing or of the wrong type. unbind undoes both the
 * field assignments and the listeners, and may run only once.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already released.
     */
    private AccountInfoActivity target;

    /**
     * Kept only so unbind can remove the birthday view's click listener; the next two fields do
     * the same for the gender and portrait views.
     */
    private View view2131231245;
    private View view2131231330;
    private View view2131230914;

    @UiThread
    public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
        target.ed_intro = Utils.findRequiredViewAsType(source, R.id.ed_intro, "field 'ed_intro'", EditText.class);
        // findRequiredView throws when the id is absent; castView then checks that the view is a
        // TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        view2131231245 = view;
        // Debounced: further clicks are dropped until the listener re-enables itself, so a quick
        // double tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view2131231330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", MyImageView.class);
        view2131230914 = view;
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
        AccountInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_user_name = null;
        target.ed_intro = null;
        target.tv_birthday = null;
        target.tv_sex = null;
        target.img_head = null;

        // Removing the listeners stops the views from holding a reference back to the activity
        // through the captured target.
        view2131231245.setOnClickListener(null);
        view2131231245 = null;
        view2131231330.setOnClickListener(null);
        view2131231330 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
    }
}
