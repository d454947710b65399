/*
 * Renders one questionnaire topic as a list row and writes the user's answers back into the bound
 * topic and option models. updateData first resets the row: it hides all three answer areas,
 * detaches old listeners, clears earlier image loads and removes old buttons. It then builds one
 * layout by topic type: radio buttons for 0, check boxes for 1 and a text field for 2. Option
 * pictures load through Glide on an IO thread and are attached above the option text when the load
 * succeeds. Listeners are attached only after the saved state is shown, so restoring a selection
 * does not count as a new answer.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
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

import app.AppHolder;

public class QuestionnaireResultItemView extends GpMiscListViewItem<QuestionnaireTopicModel>{

    /**
     * Constructor context, used to create option buttons and to read string resources.
     */
    private Context context;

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
     * Watcher currently attached to et for a fill-in topic. It is kept so the next bind can remove
     * it before setText; otherwise resetting or typing in the field would write into a previously
     * bound option model.
     */
    private TextWatcher textWatcher;

    // Option image loads of the current bind, cleared when the item is bound again.
    private final List<FutureTarget<Drawable>> mTargets = new ArrayList<>();

    /**
     * Shared Glide options for option pictures: center-cropped, falling back to the default
     * background on error, and disk-cached for both source and transformed results.
     */
    RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.mipmap.img_defaul_bg1).diskCacheStrategy(DiskCacheStrategy.ALL);

    public QuestionnaireResultItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_questionnaire;
    }

    /**
     * Maps a status code to its label: 0 is unpublished, 1 published and 2 finished. Any other
     * value, for example 7, also yields the unpublished label.
     */
    private String conventStatus(int status){
        switch (status){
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


    @Override
    protected void updateData(final QuestionnaireTopicModel data, final int position) {
        // Rows are reused, so every answer area is hidden first and only the one matching the
        // topic type is shown again below.
        ll_edit.setVisibility(GONE);
        rg.setVisibility(GONE);
        ll_checkbox.setVisibility(GONE);
        // Detach listeners before the old buttons are removed and state is restored, so neither
        // step writes into the previous topic's models.
        rg.setOnCheckedChangeListener(null);
        et.removeTextChangedListener(textWatcher);
        // Clear the Glide targets of the previous bind so their pending loads are released before
        // new ones start.
        for (FutureTarget<Drawable> target : mTargets) {
            Glide.with(AppHolder.getApp().getApplicationContext()).clear(target);
        }
        mTargets.clear();
        // Option buttons are rebuilt from scratch on each bind; removing them also drops their
        // per-button listeners.
        rg.removeAllViews();
        ll_checkbox.removeAllViews();

        // Topic type 0 is single choice, 1 multiple choice and 2 fill in the blank; any other
        // value leaves all answer areas hidden.
        if (data.getTopicType() == 0){//单选
            rg.setVisibility(VISIBLE);
            // The title is an optional red asterisk for required topics, then the one-based number
            // and the title in dark text. For example, required 1 and position 2 give "*3、"
            // followed by the title, because position+1 is added as an int before it joins the
            // string.
            SpanUtils.with(tv_title)
                    .append(data.getRequired() == 1 ? "*": "").setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .append(position+1+"、").append(data.getTitle()).setForegroundColor(ColorUtils.getColor(R.color.black_14))
                    .create();

            // Id of the option the model marks as selected; it stays 0 when none is, and then
            // nothing is checked.
            int itemId = 0;
            for (QuestionnaireOptionModel optionModel : data.getOptionList()) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );

                ((RadioGroup.LayoutParams) radioButton.getLayoutParams()).setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));

                radioButton.setButtonDrawable(R.drawable.selector_radio_button);

                radioButton.setTextColor(getResources().getColor(R.color.black_14));
                radioButton.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                radioButton.setPadding(SizeUtils.dp2px(8),SizeUtils.dp2px(8),SizeUtils.dp2px(8),SizeUtils.dp2px(8));
                // The option id, cast to int, doubles as the view id; the checked-change callback
                // relies on this to map checkedId back to an option.
                radioButton.setId((int) optionModel.getId());
                radioButton.setText(optionModel.getContent());

                // If several options are marked selected, the last one in the list wins.
                if (optionModel.getSelectStatus() == 1){
                    itemId = (int) optionModel.getId();
                }

                radioButton.setId((int) optionModel.getId());

                // The image is fetched with the submitted target's blocking get() off the main
                // thread and then placed above the text. A failure or cancel leaves the button
                // text-only.
                if (!TextUtils.isEmpty(optionModel.getPic())){
                    //加载图片
                    final FutureTarget<Drawable> target = Glide.with(AppHolder.getApp()
                                    .getApplicationContext())
                            .load(optionModel.getPic())
                            .apply(requestOptions)
                            .submit();
                    mTargets.add(target);
                    // get() blocks until the load finishes, so it runs on the IO pool, and
                    // onSuccess delivers the drawable on the main thread, where it can be set.
                    ThreadUtils.executeByIo(new ThreadUtils.Task<Drawable>() {
                        @Override
                        public Drawable doInBackground() throws Throwable {
                            return target.get();
                        }

                        @Override
                        public void onSuccess(final Drawable result) {
                            // The drawable is placed at its intrinsic size in the top slot, above
                            // the text.
                            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null,result,null,null);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFail(final Throwable t) {

                        }
                    });
                }
                rg.addView(radioButton);
            }

            // clearCheck runs first so that check() starts from no selection. Both calls run
            // before the listener is attached, so restoring the saved answer does not mark the
            // topic answered.
            if (itemId != 0){
                rg.clearCheck();
                rg.check(itemId);
            }

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                    // Mirror the new selection into the models: only the option whose id equals
                    // checkedId gets status 1, and all others get 0.
                    for (QuestionnaireOptionModel model : data.getOptionList()) {
                        if ((int)model.getId() == checkedId){
                            model.setSelectStatus(1);
                        }else {
                            model.setSelectStatus(0);
                        }
                    }

                    // Any change of selection marks the topic answered; nothing in this branch
                    // sets it back to 0.
                    data.setAnswered(1);
                }
            });

        }else if (data.getTopicType() == 1){//多选
            ll_checkbox.setVisibility(VISIBLE);
            SpanUtils.with(tv_title)
                    .append(data.getRequired() == 1 ? "*": "").setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .append(position+1+"、").append(data.getTitle() + "(" + getResources().getString(R.string.multiple_choice) + ")").setForegroundColor(ColorUtils.getColor(R.color.black_14))
                    .create();

            for (QuestionnaireOptionModel model : data.getOptionList()) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );

                ((LinearLayout.LayoutParams) checkBox.getLayoutParams()).setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
                checkBox.setButtonDrawable(R.drawable.selector_checkbox);
                checkBox.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                checkBox.setPadding(SizeUtils.dp2px(8),SizeUtils.dp2px(8),SizeUtils.dp2px(8),SizeUtils.dp2px(8));

                checkBox.setText(model.getContent());
                checkBox.setTextColor(getResources().getColor(R.color.black_14));
                // The saved state is restored before the listener exists, so this does not change
                // selectNum.
                checkBox.setChecked(model.getSelectStatus() == 1);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                        // Only changes made while the box is pressed update the model, so a state
                        // set without a touch is ignored.
                        if (buttonView.isPressed()){
                            if (isChecked){
                                // selectNum is the running count kept on the topic. At the cap,
                                // for example 3 of 3 with maxSelect 3, a new tick is undone and a
                                // toast states the limit.
                                if (data.getSelectNum() == data.getMaxSelect()){
                                    buttonView.setChecked(false);
                                    ToastUtil.show(context.getString(R.string.choose_at_most, data.getMaxSelect()));
                                    return;
                                }
                                data.setSelectNum(data.getSelectNum()+1);
                                model.setSelectStatus(1);
                            }else {
                                data.setSelectNum(data.getSelectNum()-1);
                                model.setSelectStatus(0);
                            }

                            // After each change the count is compared with minSelect. With
                            // minSelect 2, the first tick leaves 1, shows the at-least toast and
                            // sets answered to 0, and the second tick sets answered to 1.
                            // Unticking below the minimum shows the toast again.
                            if (data.getSelectNum() < data.getMinSelect()){
                                ToastUtil.show(context.getString(R.string.at_least_choose, data.getMinSelect()));
                                data.setAnswered(0);
                            }else {
                                data.setAnswered(1);
                            }
                        }
                    }
                });

                // Same off-thread image load as for radio options, placed above the check box
                // text.
                if (!TextUtils.isEmpty(model.getPic())){
                    //加载图片
                    final FutureTarget<Drawable> target = Glide.with(AppHolder.getApp().getApplicationContext())
                            .load(model.getPic())
                            .apply(requestOptions)
                            .submit();
                    mTargets.add(target);
                    ThreadUtils.executeByIo(new ThreadUtils.Task<Drawable>() {
                        @Override
                        public Drawable doInBackground() throws Throwable {
                            return target.get();
                        }

                        @Override
                        public void onSuccess(final Drawable result) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null,result,null,null);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFail(final Throwable t) {

                        }
                    });
                }
                ll_checkbox.addView(checkBox);
            }
        }else if (data.getTopicType() == 2){//填空
            ll_edit.setVisibility(VISIBLE);
            SpanUtils.with(tv_title)
                    .append(data.getRequired() == 1 ? "*": "").setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .append(position+1+"、").append(data.getTitle() + "(" + context.getResources().getString(R.string.fill_in_the_blank) + ")").setForegroundColor(ColorUtils.getColor(R.color.black_14))
                    .create();

            //直接获取第一个
            QuestionnaireOptionModel model = data.getOptionList().get(0);
            // The first option's content holds the typed answer, so the option list must not be
            // empty or get(0) throws. Answered and the option status come from whether that
            // content is empty, here at bind and again on each edit below.
            if (TextUtils.isEmpty(model.getContent())){
                et.setText("");
                data.setAnswered(0);
                model.setSelectStatus(0);
            }else {
                et.setText(model.getContent());
                data.setAnswered(1);
                model.setSelectStatus(1);
            }



            //获取输入内容
            et.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

                // Every edit copies the full text into the option content. An empty field, for
                // example after the last character is deleted, clears answered and the option
                // status.
                @Override
                public void afterTextChanged(final Editable s) {
                    String value = s.toString();
                    model.setContent(value);

                    if (value.isEmpty()){
                        data.setAnswered(0);
                        model.setSelectStatus(0);
                    }else {
                        data.setAnswered(1);
                        model.setSelectStatus(1);
                    }
                }
            });
        }
    }
}
