/*
 * Finds the five views that QuestionnaireItemView needs by id and stores them in its fields;
 * unbind nulls those fields again.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class QuestionnaireItemView_ViewBinding implements Unbinder {
    private QuestionnaireItemView target;

    @UiThread
    public QuestionnaireItemView_ViewBinding(QuestionnaireItemView target) {
        // Uses the item view itself as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public QuestionnaireItemView_ViewBinding(QuestionnaireItemView target, View source) {
        this.target = target;
        // Each lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.ll_checkbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'll_checkbox'", LinearLayout.class);
        target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireItemView target = this.target;
        // Unbinding works once; a second call throws because target has already been cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.rg = null;
        target.ll_checkbox = null;
        target.ll_edit = null;
        target.et = null;
    }
}
