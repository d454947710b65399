/*
 * Finds the three text views of QuestionnaireListItemView by id and stores them in its fields;
 * unbind nulls them again.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class QuestionnaireListItemView_ViewBinding implements Unbinder {
    private QuestionnaireListItemView target;

    @UiThread
    public QuestionnaireListItemView_ViewBinding(QuestionnaireListItemView target) {
        // Searches for the views inside the item view itself.
        this(target, target);
    }

    @UiThread
    public QuestionnaireListItemView_ViewBinding(QuestionnaireListItemView target, View source) {
        this.target = target;
        // A missing id or wrong view type throws, naming the field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireListItemView target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_name = null;
        target.tv_company_name = null;
        target.tv_status = null;
    }
}
