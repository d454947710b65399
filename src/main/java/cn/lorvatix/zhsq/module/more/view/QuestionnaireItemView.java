/*
 * Renders one questionnaire topic as a list row: a title plus one of three answer widgets, chosen
 * by topic type (0 radio group, 1 checkbox column, 2 text field). The same view is rebound to
 * other topics, so updateData first hides all three containers, detaches the previous listeners
 * and clears the previous image loads. It then builds option widgets from the topic's option list
 * and restores saved selections before attaching listeners. Those listeners write the user's
 * choices back into the topic and option models (selectStatus, selectNum, content, answered). The
 * flags from setAnswered are read during updateData, so they must be set before the item is bound.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireOptionModel;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireTopicModel;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.AppHolder;

/**
 * 问题ItemView
 *
 */

public class QuestionnaireItemView extends GpMiscListViewItem<QuestionnaireTopicModel> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_checkbox)
    LinearLayout ll_checkbox;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.et)
    EditText et;

    /**
     * Kept from the constructor and used for resource lookups and for creating the option widgets.
     */
    private Context context;

    //是否提交问卷
    private boolean mAnswered = false;

    //问卷调查结果是否公开
    private boolean mPublic = false;

    // The one watcher on et, replaced on every bind so text goes only to the bound topic.
    private TextWatcher mWatcher;

    // Option image loads of the current bind, cleared when the item is bound again.
    private final List<FutureTarget<Drawable>> mTargets = new ArrayList<>();

    public QuestionnaireItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Shared by every option image load: center-crop, a fallback image on error, and disk caching
     * of both source and transformed data.
     */
    RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.mipmap.img_defaul_bg1).diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Maps a status code to a label: 1 gives published, 2 gives finished, and 0 or any other code
     * gives unpublished.
     */
    private String conventStatus(int i) {
        switch (i) {
            case 0:
                return context.getResources().getString(R.string.unpublished);
            case 1:
                return context.getResources().getString(R.string.published);
            case 2:
                return context.getResources().getString(R.string.finished);
            default:
                return context.getResources().getString(R.string.unpublished);
        }
    }

    /**
     * 问卷调查是否提交，是否公开
     */
    public void setAnswered(boolean answered, boolean isPublic) {
        // Both flags are only read in updateData, so a change shows up only after the item is
        // bound again.
        this.mAnswered = answered;
        this.mPublic = isPublic;
    }

    @Override
    protected int getContentView() {
        // Layout containing the views bound by the fields above.
        return R.layout.item_view_questionnaire;
    }

    @Override
    protected void updateData(final QuestionnaireTopicModel data, int index) {

        //设置问题默认隐藏,需要指定显示
        ll_edit.setVisibility(View.GONE);
        // The old watcher must go before et.setText below, or restoring this topic's text would
        // overwrite the previous topic's option content.
        if (mWatcher != null) et.removeTextChangedListener(mWatcher);
        rg.setVisibility(View.GONE);
        ll_checkbox.setVisibility(View.GONE);
        //移除RadioGroup中选项
        // The previous topic's listener must not see the clearCheck/check below.
        rg.setOnCheckedChangeListener(null);
        // Releases the Glide requests of the previous bind before their option widgets are removed
        // below.
        for (FutureTarget<Drawable> target : mTargets) {
            Glide.with(AppHolder.getApp().getApplicationContext()).clear(target);
        }
        mTargets.clear();
        // Option widgets are rebuilt from scratch on every bind, so old ones are dropped here.
        rg.removeAllViews();
        //移除LinerLayout中选项
        ll_checkbox.removeAllViews();
        //0单选，1多选，2问答
        if (data.getTopicType() == 0) {
            //单选
            rg.setVisibility(VISIBLE);
            // Title is a red "*" when required is 1, then the 1-based number (index 0 gives "1、"),
            // the black title, then a red "unattended" note when results are public and the topic
            // has no responses.
            SpanUtils.with(tv_title).append(data.getRequired() == 1 ? "*" : "").setForegroundColor(ColorUtils.getColor(R.color.red_e3)).append(index + 1 + "、").append(data.getTitle()).setForegroundColor(ColorUtils.getColor(R.color.black_14)).append(mAnswered && mPublic && data.getQuestionnaireNum() == 0 ? getContext().getString(R.string.unattended) : "").setForegroundColor(ColorUtils.getColor(R.color.red_e3)).create();

            //选中默认值
            int checkid = 0;
            // One RadioButton per option, in option-list order.
            for (QuestionnaireOptionModel model : data.getOptionList()) {
                RadioButton radioButton = new RadioButton(context);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
                radioButton.setLayoutParams(layoutParams);
                radioButton.setButtonDrawable(R.drawable.selector_radio_button);
                radioButton.setTextColor(getResources().getColor(R.color.black_14));
                radioButton.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                radioButton.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8));

                // Options become read-only once the questionnaire is submitted.
                radioButton.setEnabled(!mAnswered);
                // The option id doubles as the view id, so rg.check and the change listener can
                // map a button back to its option; the cast keeps only the low 32 bits of the id.
                radioButton.setId((int) (model.getId()));
                // Appends the option's share of responses with two decimals, e.g. 3 of 8 responses
                // gives 37.50%; the share is omitted when the topic has no responses.
                if (mAnswered && mPublic) {
                    //已回答，显示各选项所占比例
                    SpanUtils.with(radioButton).append(model.getContent()).setForegroundColor(ColorUtils.getColor(R.color.black_14)).append("    ").append(data.getQuestionnaireNum() == 0 ? "" : String.format(Locale.getDefault(), "%.2f%%", (double) model.getQuestionnaireNum() * 100 / (double) data.getQuestionnaireNum())).setForegroundColor(ColorUtils.getColor(R.color.blue_1a)).create();
                } else {
                    radioButton.setText(model.getContent());
                }
                // If several options carry selectStatus 1, the last one wins; a checkid of 0 means
                // nothing to restore, so an option whose id is 0 cannot be restored.
                if (model.getSelectStatus() == 1) {
                    checkid = (int) model.getId();
                }
                radioButton.setId((int) (model.getId()));
                if (!TextUtils.isEmpty(model.getPic())) {
                    // The background step blocks on the submitted target until the image is ready, and
                    // the image then goes above the option text. On failure or cancel the option
                    // stays text-only.
                    final FutureTarget<Drawable> target = Glide.with(AppHolder.getApp().getApplicationContext()).load(model.getPic()).apply(requestOptions).submit();
                    // Tracked so the next bind can clear this load.
                    mTargets.add(target);
                    // doInBackground runs on an IO thread, and the result callbacks come back on
                    // the main thread, where the widget may be touched.
                    ThreadUtils.executeByIo(new ThreadUtils.Task<Drawable>() {
                        @Override
                        public Drawable doInBackground() throws Throwable {
                            // The application context keeps the load independent of this view's
                            // lifecycle; the target is cleared on the next bind.
                            return target.get();
                        }

                        @Override
                        public void onSuccess(Drawable result) {
                            // Places the image in the top slot, above the option text, sized to
                            // its intrinsic bounds.
                            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, result, null, null);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFail(Throwable t) {
                        }
                    });
                }
                rg.addView(radioButton);
            }
            // Restoring runs while the group has no listener, so it does not mark the topic
            // answered or rewrite selectStatus.
            if (checkid != 0) {
                rg.clearCheck();
                rg.check(checkid);
            }
            // Attached only after the restore, so it reacts only to later changes. It marks the
            // option whose id matches the checked id and clears every other option.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    //单选通过代码控制
                    for (QuestionnaireOptionModel topicModel : data.getOptionList()) {
                        if ((int) topicModel.getId() == i) {
                            topicModel.setSelectStatus(1);
                        } else {
                            topicModel.setSelectStatus(0);
                        }
                    }
                    //问题设置为已回答
                    data.setAnswered(1);
                }
            });
        } else if (data.getTopicType() == 1) {
            //多选
            ll_checkbox.setVisibility(VISIBLE);

            // Same title layout as single choice, with a multiple-choice label after the title.
            SpanUtils.with(tv_title).append(data.getRequired() == 1 ? "*" : "").setForegroundColor(ColorUtils.getColor(R.color.red_e3)).append(index + 1 + "、").append(data.getTitle() + "(" + getResources().getString(R.string.multiple_choice) + ")").setForegroundColor(ColorUtils.getColor(R.color.black_14)).append(mAnswered && mPublic && data.getQuestionnaireNum() == 0 ? getContext().getString(R.string.unattended) : "").setForegroundColor(ColorUtils.getColor(R.color.red_e3)).create();

            // One CheckBox per option, stacked in ll_checkbox in option-list order.
            for (QuestionnaireOptionModel model : data.getOptionList()) {
                CheckBox checkBox = new CheckBox(context);
                android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
                checkBox.setLayoutParams(layoutParams);
                checkBox.setButtonDrawable(R.drawable.selector_checkbox);
                checkBox.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                checkBox.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                checkBox.setTextColor(getResources().getColor(R.color.black_14));
                // Read-only once the questionnaire is submitted.
                checkBox.setEnabled(!mAnswered);
                if (mAnswered && mPublic) {
                    // Same response share as for single choice, e.g. 1 of 4 gives 25.00%, shown in
                    // red here.
                    SpanUtils.with(checkBox).append(model.getContent()).setForegroundColor(ColorUtils.getColor(R.color.black_14)).append("    ").append(data.getQuestionnaireNum() == 0 ? "" : String.format(Locale.getDefault(), "%.2f%%", (double) model.getQuestionnaireNum() * 100 / (double) data.getQuestionnaireNum())).setForegroundColor(ColorUtils.getColor(R.color.red_e3)).create();
                } else {
                    checkBox.setText(model.getContent());
                }
                // Set before the listener is attached. selectNum lives on the topic and is not
                // recounted from these ticks, so it must already match them.
                checkBox.setChecked(model.getSelectStatus() == 1);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only real taps count: the restore above fails isPressed, and the untick
                        // below runs with this listener detached, so selectNum only changes on taps.
                        if (compoundButton.isPressed()) {
                            // The new tick is rejected when the count already equals maxSelect;
                            // e.g. with maxSelect 2 and two ticked, a third tap unticks the box,
                            // shows a toast and leaves selectNum at 2.
                            if (b) {
                                //判断最多选择
                                if (data.getSelectNum() == data.getMaxSelect()) {
                                    // uncheck without re-entering this listener, so the count stays correct
                                    compoundButton.setOnCheckedChangeListener(null);
                                    compoundButton.setChecked(false);
                                    compoundButton.setOnCheckedChangeListener(this);
                                    ToastUtil.show(context.getString(R.string.choose_at_most, data.getMaxSelect()));
                                    return;
                                }
                                // Counts the tick first, then marks the option selected.
                                data.setSelectNum(1 + data.getSelectNum());
                                model.setSelectStatus(1);
                            } else {
                                data.setSelectNum(data.getSelectNum() - 1);
                                model.setSelectStatus(0);
                            }
                            //判断最少选择
                            if (data.getSelectNum() < data.getMinSelect()) {
                                ToastUtil.show(context.getString(R.string.at_least_choose, data.getMinSelect()));
                                data.setAnswered(0);
                            } else {
                                data.setAnswered(1);
                            }
                        }
                    }
                });
                if (!TextUtils.isEmpty(model.getPic())) {
                    // Same background image load as for the radio options, placed above the
                    // checkbox text.
                    final FutureTarget<Drawable> target = Glide.with(AppHolder.getApp().getApplicationContext()).load(model.getPic()).apply(requestOptions).submit();
                    mTargets.add(target);
                    ThreadUtils.executeByIo(new ThreadUtils.Task<Drawable>() {
                        @Override
                        public Drawable doInBackground() throws Throwable {
                            return target.get();
                        }

                        @Override
                        public void onSuccess(Drawable result) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, result, null, null);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFail(Throwable t) {
                        }
                    });
                }
                ll_checkbox.addView(checkBox);
            }
        } else if (data.getTopicType() == 2) {
            // Fill-in topic: the text field is the only visible answer widget.
            ll_edit.setVisibility(VISIBLE);

            SpanUtils.with(tv_title).append(data.getRequired() == 1 ? "*" : "").setForegroundColor(ColorUtils.getColor(R.color.red_e3)).append(index + 1 + "、").append(data.getTitle() + "(" + context.getResources().getString(R.string.fill_in_the_blank) + ")").setForegroundColor(ColorUtils.getColor(R.color.black_14)).create();

            // The first option holds the typed answer, so a fill-in topic needs at least one
            // option or get(0) throws.
            final QuestionnaireOptionModel model = data.getOptionList().get(0);
            // Restores text and answered state while no watcher is attached, so setText here
            // writes nothing back.
            if (TextUtils.isEmpty(model.getContent())) {
                et.setText("");
                data.setAnswered(0);
                model.setSelectStatus(0);
            } else {
                et.setText(model.getContent());
                data.setAnswered(1);
                model.setSelectStatus(1);
            }
            // Kept in mWatcher so the next bind can detach it before reusing et.
            et.addTextChangedListener(mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit stores the full current text. Clearing the field marks both the
                    // topic and the option unanswered again.
                    String input = editable.toString();
                    model.setContent(input);
                    if (input.isEmpty()) {
                        data.setAnswered(0);
                        model.setSelectStatus(0);
                    } else {
                        data.setAnswered(1);
                        model.setSelectStatus(1);
                    }
                }
            });
            // Submitted questionnaires show the saved answer in a disabled field.
            et.setEnabled(!mAnswered);
        }
    }
}
