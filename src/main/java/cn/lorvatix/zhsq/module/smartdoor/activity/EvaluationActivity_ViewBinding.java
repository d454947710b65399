/*
 * Binds EvaluationActivity's four view fields by id from a root view and routes clicks on the
 * submit button to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls the fields and removes the click listener, and a second call
 * throws.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.ContainsEmojiEditText;

public class EvaluationActivity_ViewBinding implements Unbinder {
    private EvaluationActivity target;

    /**
     * Holds the submit button so unbind can remove the click listener set on it.
     */
    private View view2131230792;

    @UiThread
    public EvaluationActivity_ViewBinding(EvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
        this.target = target;

        View view;
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", ContainsEmojiEditText.class);
        // The button is fetched as a plain View first, because that same view both fills
        // btnToEvaluate and receives the click listener.
        view = Utils.findRequiredView(source, R.id.btn_to_evaluate, "field 'btnToEvaluate' and method 'onViewClicked'");
        target.btnToEvaluate = Utils.castView(view, R.id.btn_to_evaluate, "field 'btnToEvaluate'", Button.class);
        view2131230792 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks and hands the
        // clicked view to onViewClicked, which does not use it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationActivity target = this.target;
        // The target is nulled on the first unbind, so a second call reaches this branch and
        // throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ratingBar = null;
        target.tvScore = null;
        target.et = null;
        target.btnToEvaluate = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // back into the released activity.
        view2131230792.setOnClickListener(null);
        view2131230792 = null;
    }
}
