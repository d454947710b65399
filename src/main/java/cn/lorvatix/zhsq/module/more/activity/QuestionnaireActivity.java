/*
 * Fetches a questionnaire by its "id" extra and lists its topics. An open questionnaire also gets
 * a header and a submit button. On submit, the answers are checked and collected off the main
 * thread, sent to the server, and then a completion panel is shown and an event is posted on
 * MoreManager's bus. State shared across these steps: mQuestionnaireInfoModel is set by each
 * successful fetch and is read by the click handlers, and mSubmitQuestionnaireModel is built by
 * canSubmit and sent by submit.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.adapter.QuestionnaireAdapter;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireInfoModel;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireOptionAnswerBean;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireOptionModel;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireTopicModel;
import cn.lorvatix.zhsq.module.more.model.SubmitQuestionnaireModel;
import cn.lorvatix.zhsq.module.more.view.VoteHeaderView;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class QuestionnaireActivity extends BaseActivity {


    /**
     * A new adapter is created each time initList runs.
     */
    QuestionnaireAdapter mAdapter;
    private VoteHeaderView mHeaderView;

    /**
     * Stays null until the first fetch succeeds, and canSubmit and the complete button use it
     * without a null check.
     */
    private QuestionnaireInfoModel mQuestionnaireInfoModel;

    @BindView(R.id.lv_list)
    GpListView lv_list;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_view_complete)
    LinearLayout llViewComplete;

    /**
     * Rebuilt on every canSubmit call, so it always holds the answers from the most recent check.
     */
    private SubmitQuestionnaireModel mSubmitQuestionnaireModel;

    /**
     * Walks the topics in order. It stops at the first required topic that is not answered, shows
     * a toast for it and returns false. Otherwise it collects every selected option of each
     * answered topic. For example, one required answered topic with two selected options plus one
     * optional unanswered topic gives two answers and returns true.
     */
    private boolean canSubmit() {

        List<QuestionnaireTopicModel> list = mAdapter.getData();
        mSubmitQuestionnaireModel = new SubmitQuestionnaireModel();
        mSubmitQuestionnaireModel.setId(mQuestionnaireInfoModel.getId());
        mSubmitQuestionnaireModel.setOptionAnswerList(new ArrayList<QuestionnaireOptionAnswerBean>());
        for (int i = 0; i < list.size(); ++i) {
            QuestionnaireTopicModel model = list.get(i);
            // Only the value 1 counts as required or answered; any other value is treated as no.
            if (model.getRequired() == 1 && model.getAnswered() != 1) {
                // Adds 1 to i so topics are numbered from 1; the third topic is reported as 3. For
                // topic type 1, the minimum and maximum select counts are appended to the message.
                String msg = getString(R.string.please_complete, i + 1);
                if (model.getTopicType() == 1) {
                    msg += "\n" + getString(R.string.at_least_choose, model.getMinSelect());
                    msg += "\n" + getString(R.string.choose_at_most, model.getMaxSelect());
                }
                ToastUtil.showLong(msg);
                return false;
            }
            // An optional topic that is not answered adds nothing, even if some of its options are
            // marked as selected.
            if (model.getAnswered() == 1) {
                for (QuestionnaireOptionModel optionModel : model.getOptionList()) {
                    if (optionModel.getSelectStatus() == 1) {
                        QuestionnaireOptionAnswerBean bean = new QuestionnaireOptionAnswerBean();
                        bean.setTopicId(model.getId());
                        bean.setOptionId(optionModel.getId());
                        bean.setContent(optionModel.getContent());
                        mSubmitQuestionnaireModel.getOptionAnswerList().add(bean);
                    }
                }
            }
        }
        // If no answers were collected, it returns false without any toast.
        return mSubmitQuestionnaireModel.getOptionAnswerList().size() > 0;
    }
    private boolean bFinished = false;
    /**
     * If the questionnaire has status 1 or was opened as finished, the list is read-only: there is
     * no header and the submit button is hidden. Otherwise the header shows the questionnaire
     * content and submit is visible. The same read-only flag and the publicity flag are passed to
     * the adapter.
     */
    private void initList() {
        if (mQuestionnaireInfoModel.getQuestionnaireStatus() == 1 || bFinished) {
            btnSubmit.setVisibility(View.GONE);
        } else {
            mHeaderView = new VoteHeaderView(this);
            mHeaderView.setContent(mQuestionnaireInfoModel.getContent());
            lv_list.setHeaderView(mHeaderView);
            btnSubmit.setVisibility(View.VISIBLE);
        }
        //publicity
        mAdapter = new QuestionnaireAdapter(mQuestionnaireInfoModel.getTopicList(),
                    mQuestionnaireInfoModel.getQuestionnaireStatus() == 1 || bFinished,
                    mQuestionnaireInfoModel.getPublicity() == 1);
        // Refresh shows the adapter's rows once, and turning refresh off afterwards removes the
        // pull gesture that would reload them.
        lv_list.setAdapter(mAdapter);
        lv_list.refresh();
        lv_list.setRefreshEnabled(false);
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.questionnaire));
        // Kept hidden until the fetch succeeds, because submitting reads mQuestionnaireInfoModel
        // and would fail while it is still null.
        btnSubmit.setVisibility(View.GONE);
        // Defaults to false if the extra is missing.
        bFinished = getIntent().getBooleanExtra("finished",false);
        MoreManager.getInstance().getQuestionnaireInfo(getIntent().getStringExtra("id"), new ResultCallback<String, QuestionnaireInfoModel>() {
            @Override
            public void run(String error, QuestionnaireInfoModel model) {
                // On error no list is built, and the submit button stays hidden.
                if (error == null) {
                    mQuestionnaireInfoModel = model;
                    initList();
                } else {
                    ToastUtil.show(error);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_questionnaire;
    }

    @OnClick({R.id.btn_complete, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With publicity 0 this button just leaves the screen. Otherwise it fetches the
            // questionnaire again, rebuilds the list from the new model, and hides both the
            // completion panel and submit.
            case R.id.btn_complete:
                if (mQuestionnaireInfoModel.getPublicity() == 0) {
                    onBackPressed();
                } else {
                    showWaiting("");
                    MoreManager.getInstance().getQuestionnaireInfo(getIntent().getStringExtra("id"), new ResultCallback<String, QuestionnaireInfoModel>() {
                        @Override
                        public void run(String error, QuestionnaireInfoModel model) {
                            hideWaiting();
                            if (error == null) {
                                mQuestionnaireInfoModel = model;
                                initList();
                                llViewComplete.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.GONE);
                            } else {
                                ToastUtil.show(error);
                            }
                        }
                    });

                }
                break;
            case R.id.btn_submit:
                submit();
            break;
        }

    }

    /**
     * Shows a waiting dialog while canSubmit runs. A false result ends the flow. A true result
     * sends mSubmitQuestionnaireModel. On success, the completion panel replaces the submit
     * button.
     */
    public void submit(){
            showWaiting("");
            // The check runs as a ThreadUtils.executeByIo task. Submission starts only from onSuccess.
            ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
                @Override
                public void onFail(Throwable t) {
                    hideWaiting();
                    t.printStackTrace();
                }

                @Override
                public Boolean doInBackground() throws Throwable {
                    return canSubmit();
                }

                @Override
                public void onSuccess(Boolean b) {
                    hideWaiting();
                    // If a required topic was missing, canSubmit has already shown a toast; if
                    // there are no answers at all, nothing is shown.
                    if (!b) {
                        return;
                    }
                    showWaiting("");
                    MoreManager.getInstance().submitQuestionnaireInfo(mSubmitQuestionnaireModel, new ResultCallback<String, String>() {
                        @Override
                        public void run(final String error, String s) {
                            hideWaiting();
                            if (error == null) {
                                // When results are not public, the second message is hidden and
                                // the button is labeled back, which matches the complete-button
                                // branch that calls onBackPressed.
                                if (mQuestionnaireInfoModel.getPublicity() == 0) {
                                    tvMsg2.setVisibility(View.GONE);
                                    btnComplete.setText(R.string.back);

                                }
                                llViewComplete.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.GONE);
                                // QuestionnaireListActivity subscribes to this bus and refreshes
                                // its list on this event type; the sender is the callback object.
                                MoreManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.questionnaireComplete, "")));
                            } else {
                                ToastUtil.show(error);
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }


            });


        }

}
