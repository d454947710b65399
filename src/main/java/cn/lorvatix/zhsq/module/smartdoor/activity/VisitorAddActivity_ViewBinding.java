/*
 * Connects VisitorAddActivity's @BindView fields and its onViewClick handler to the views of a
 * layout, and undoes that in unbind. The constructor looks up each field's view by id, keeps the
 * four clickable ones (room, start time, end time and submit) in private fields, and gives each a
 * DebouncingOnClickListener that forwards to onViewClick. unbind may run only once; afterwards the
 * activity's view fields are null and the four views no longer call back into it.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VisitorAddActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses a null target to detect a second call.
     */
    private VisitorAddActivity target;

    /**
     * The four clickable views are held only so unbind can remove the listeners set on them.
     */
    private View view2131231357;
    private View view2131231358;
    private View view2131231359;
    private View view2131230791;

    @UiThread
    public VisitorAddActivity_ViewBinding(VisitorAddActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorAddActivity_ViewBinding(final VisitorAddActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout that drops one of these ids fails here at bind time rather
        // than later with a null field.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.rgGander = Utils.findRequiredViewAsType(source, R.id.rg_gander, "field 'rgGander'", RadioGroup.class);
        target.tvCurCommunity = Utils.findRequiredViewAsType(source, R.id.tv_cur_community, "field 'tvCurCommunity'", TextView.class);
        // Each clickable view is looked up once and then cast, so the same instance receives both
        // the field assignment and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_visit_room, "field 'tvVisitRoom' and method 'onViewClick'");
        target.tvVisitRoom = Utils.castView(view, R.id.tv_visit_room, "field 'tvVisitRoom'", TextView.class);
        view2131231357 = view;
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClick, which
        // then applies its own isFastClick check as well.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visit_time_start, "field 'tvVisitTimeStart' and method 'onViewClick'");
        target.tvVisitTimeStart = Utils.castView(view, R.id.tv_visit_time_start, "field 'tvVisitTimeStart'", TextView.class);
        view2131231359 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visit_time_end, "field 'tvVisitTimeEnd' and method 'onViewClick'");
        target.tvVisitTimeEnd = Utils.castView(view, R.id.tv_visit_time_end, "field 'tvVisitTimeEnd'", TextView.class);
        view2131231358 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClick(clickedView);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // target is copied into a local first, so the activity's fields can still be cleared after
        // this.target is set to null.
        VisitorAddActivity target = this.target;
        if (target == null)
        {
            // A second unbind call fails here instead of running on fields that have already been
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.rgGander = null;
        target.tvCurCommunity = null;
        target.tvVisitRoom = null;
        target.tvVisitTimeStart = null;
        target.tvVisitTimeEnd = null;
        target.etReason = null;
        target.btnSubmit = null;

        // Removing the listeners stops these views from holding a reference back to the activity
        // through them.
        view2131231357.setOnClickListener(null);
        view2131231357 = null;
        view2131231359.setOnClickListener(null);
        view2131231359 = null;
        view2131231358.setOnClickListener(null);
        view2131231358 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}
