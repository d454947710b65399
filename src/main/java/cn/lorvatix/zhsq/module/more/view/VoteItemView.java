/*
 * Renders one vote topic as a numbered title followed by either a radio group (single choice) or a
 * column of checkboxes (multiple choice), rebuilt from the topic's options on each bind. User
 * choices are written straight back into the bound topic and option beans: selection statuses, the
 * selected count and the answered flag. setAnswered must be called before a bind, because its two
 * flags decide whether options are disabled and whether vote percentages are shown. Option images
 * load through Glide on an I/O thread, and their targets are kept so the next bind can clear them.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.VoteOptionBean;
import cn.lorvatix.zhsq.module.more.model.VoteTopicBean;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.AppHolder;

public class VoteItemView extends GpMiscListViewItem<VoteTopicBean> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_checkbox)
    LinearLayout ll_checkbox;


    private Context context;
    /**
     * Set by setAnswered and read only during updateData, so a change takes effect on the next
     * bind.
     */
    private boolean mAnswered = false;
    private boolean mPublic = false;

    // Option image loads of the current bind, cleared when the item is bound again.
    private final List<FutureTarget<Drawable>> mTargets = new ArrayList<>();

    public VoteItemView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * Maps 0, 1 and 2 to their status strings; any other value falls back to the unpublished text.
     */
    private String conventStatus(int status) {
        switch (status) {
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
     * Shared by every option image load: center-cropped, an error placeholder on failure, and both
     * source and resized results cached on disk.
     */
    RequestOptions requestOptions = new RequestOptions().centerCrop()
            .error(R.mipmap.img_defaul_bg1)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Stores the flags only and does not redraw; call it before the item is bound.
     */
    public void setAnswered(boolean answered, boolean aPublic) {
        mAnswered = answered;
        mPublic = aPublic;
    }

    @Override
    protected void updateData(final VoteTopicBean data, final int position) {
        // Both containers start hidden, and only the one matching the select type is shown again
        // below.
        rg.setVisibility(GONE);
        ll_checkbox.setVisibility(GONE);
        // The previous topic's listener must not see the clearCheck/check below.
        rg.setOnCheckedChangeListener(null);
        // Clearing the previous bind's loads cancels pending work for options whose buttons are
        // about to be removed.
        for (FutureTarget<Drawable> target : mTargets) {
            Glide.with(AppHolder.getApp().getApplicationContext()).clear(target);
        }
        mTargets.clear();
        rg.removeAllViews();
        ll_checkbox.removeAllViews();
        //入选 类型,0:单选 1:多选
        if (data.getSelectType() == 0) {
            rg.setVisibility(VISIBLE);
            SpanUtils.with(tv_title)
                    .append(data.getRequired() == 1 ? "*" : "")
                    .setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .append((position + 1) + "、")
                    .append(data.getTitle())
                    .setForegroundColor(ColorUtils.getColor(R.color.black_14))
                    .append(mAnswered && mPublic && data.getVoteNum() == 0 ? getContext().getString(R.string.unattended) : "")
                    .setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .create();
            // Zero means no option is preselected, so an option whose id is 0 can never be
            // restored as checked.
            int checkedId = 0;
            for (final VoteOptionBean optionModel : data.getOptionList()) {
                RadioButton radioButton = new RadioButton(context);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
                radioButton.setLayoutParams(params);
                radioButton.setButtonDrawable(R.drawable.selector_radio_button);
                radioButton.setTextColor(getResources().getColor(R.color.black_14));
                radioButton.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                radioButton.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                // Once answered, every option is disabled and the stored choice is shown
                // read-only.
                radioButton.setEnabled(mAnswered ? false : true);
                // The button id is the option id cast to int, which lets the group's listener map
                // a checked id back to its option.
                radioButton.setId((int) optionModel.getId());
                // Percentages appear only for answered, public topics.
                if (mAnswered && mPublic) {
                    SpanUtils.with(radioButton)
                            .append(optionModel.getContent())
                            .setForegroundColor(ColorUtils.getColor(R.color.black_14))
                            .append("    ")
                            .append(data.getVoteNum() == 0 ? "" : String.format(Locale.getDefault(), "%.2f%%", optionModel.getVoteNum() * 100D / data.getVoteNum()))
                            .setForegroundColor(ColorUtils.getColor(R.color.blue_1a))
                            .create();
                } else {
                    radioButton.setText(optionModel.getContent());
                }
                // If several options carry status 1, the last one in the list wins.
                checkedId = optionModel.getSelectStatus() == 1 ? (int) optionModel.getId() : checkedId;
                radioButton.setId((int) optionModel.getId());
                if (!TextUtils.isEmpty(optionModel.getPic())) {
                    // The submitted target's get() blocks, so the image is fetched off the main thread.
                    // A failure or cancel leaves the option without an image.
                    final FutureTarget<Drawable> target = Glide.with(AppHolder.getApp().getApplicationContext()).load(optionModel.getPic()).apply(requestOptions).submit();
                    mTargets.add(target);
                    ThreadUtils.executeByIo(new ThreadUtils.Task<Drawable>() {
                        @Override
                        public Drawable doInBackground() throws Throwable {
                            return target.get();
                        }

                        @Override
                        public void onSuccess(Drawable result) {
                            // Places the loaded image above the option text, at its intrinsic
                            // size.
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
            // The listener is still detached here, so restoring the saved choice does not write
            // back to the beans.
            if (checkedId != 0) {
                rg.clearCheck();
                rg.check(checkedId);
            }
            // Attached only after the restore, so it fires for user changes alone.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Marks exactly the checked option as 1 and all others as 0, keeping single
                    // choice consistent in the model.
                    for (VoteOptionBean bean : data.getOptionList()) {
                        if ((int) bean.getId() == checkedId) {
                            bean.setSelectStatus(1);
                        } else {
                            bean.setSelectStatus(0);
                        }
                    }
                    data.setAnswered(1);
                }

            });
        } else {
            ll_checkbox.setVisibility(VISIBLE);
            // Same title layout as the single-choice branch, with the multiple-choice label
            // appended to the title.
            SpanUtils.with(tv_title).append(data.getRequired() == 1 ? "*" : "")
                    .setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .append((position + 1) + "、")
                    .append(data.getTitle() + "(" + context.getResources().getString(R.string.multiple_choice) + ")")
                    .setForegroundColor(ColorUtils.getColor(R.color.black_14))
                    .append(mAnswered && mPublic && data.getVoteNum() == 0 ? getContext().getString(R.string.unattended) : "")
                    .setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                    .create();
            for (final VoteOptionBean voteOptionBean : data.getOptionList()) {
                final CheckBox checkBox = new CheckBox(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                checkBox.setLayoutParams(params);
                checkBox.setButtonDrawable(R.drawable.selector_checkbox);
                checkBox.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                checkBox.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                // Disabled when answered, as for the radio buttons.
                checkBox.setEnabled(mAnswered ? false : true);
                if (mAnswered && mPublic) {
                    SpanUtils.with(checkBox)
                            .append(voteOptionBean.getContent())
                            .setForegroundColor(ColorUtils.getColor(R.color.black_14))
                            .append("    ")
                            .append(data.getVoteNum() == 0 ? "" : String.format(Locale.getDefault(), "%.2f%%", voteOptionBean.getVoteNum() * 100D / data.getVoteNum()))
                            .setForegroundColor(ColorUtils.getColor(R.color.red_e3))
                            .create();
                } else {
                    checkBox.setText(voteOptionBean.getContent());
                }
                // Set before the listener is attached, so the restored state does not change the
                // selected count.
                checkBox.setChecked(voteOptionBean.getSelectStatus() == 1 ? true : false);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Ignores changes that are not from a touch, so only user taps adjust the
                        // count.
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        if (b) {
                            // With a maximum of 2 and 2 already chosen, a third tap is reverted
                            // and a toast is shown.
                            if (data.getSelectNum() == data.getMaxSelect()) {
                                // uncheck without re-entering this listener, so the count stays correct
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(false);
                                compoundButton.setOnCheckedChangeListener(this);
                                ToastUtil.show(context.getString(R.string.choose_at_most, data.getMaxSelect()));
                                return;
                            } else {
                                data.setSelectNum(data.getSelectNum() + 1);
                                voteOptionBean.setSelectStatus(1);
                            }

                        } else {
                            // The count lives in the topic and is not recomputed from the option
                            // statuses during a bind, so it must already match the options marked
                            // selected.
                            data.setSelectNum(data.getSelectNum() - 1);
                            voteOptionBean.setSelectStatus(0);
                        }
                        // With a minimum of 2 and only 1 checked, a toast is shown and the topic
                        // is marked unanswered until the minimum is reached.
                        if (data.getSelectNum() < data.getMinSelect()) {
                            ToastUtil.show(context.getString(R.string.at_least_choose, data.getMinSelect()));
                            data.setAnswered(0);
                        } else {
                            data.setAnswered(1);
                        }
                    }
                });
                if (!TextUtils.isEmpty(voteOptionBean.getPic())) {
                    // Loaded the same way as radio option images, but the image is shown above the
                    // checkbox text.
                    final FutureTarget<Drawable> target = Glide.with(AppHolder.getApp().getApplicationContext())
                            .load(voteOptionBean.getPic())
                            .apply(requestOptions).submit();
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
        }
    }

    /**
     * Its layout supplies the title, radio group and checkbox container that are bound to the
     * fields above.
     */
    @Override
    protected int getContentView() {
        return R.layout.item_view_vote;
    }

}
