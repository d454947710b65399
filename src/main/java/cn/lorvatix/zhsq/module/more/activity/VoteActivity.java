/*
 * Loads one vote by the id in the launching intent, shows its topics for answering or read-only,
 * and submits the selected options. initViews fetches the vote and initList builds the list; the
 * vote is read-only when the server reports voteStatus 1 or the intent's finished flag is set.
 * submit validates the answers on an IO thread via canSubmit, which also fills mSubmitVoteModel,
 * then sends the model and shows the completion panel. On success it posts a voteComplete
 * HouseEvent on MoreManager's event bus. The complete button then either leaves or, for a public
 * vote, reloads the vote.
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
import cn.lorvatix.zhsq.module.more.adapter.VoteAdapter;
import cn.lorvatix.zhsq.module.more.model.SubmitVoteModel;
import cn.lorvatix.zhsq.module.more.model.VoteInfoModel;
import cn.lorvatix.zhsq.module.more.model.VoteOptionAnswerBean;
import cn.lorvatix.zhsq.module.more.model.VoteOptionBean;
import cn.lorvatix.zhsq.module.more.model.VoteTopicBean;
import cn.lorvatix.zhsq.module.more.view.VoteHeaderView;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class VoteActivity extends BaseActivity {

    private VoteHeaderView mHeaderView;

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

    VoteAdapter mAdapter;

    /**
     * Latest vote from the server, null until the first load returns and replaced on each reload;
     * initList, canSubmit and the button handlers all read it.
     */
    private VoteInfoModel mVoteInfoModel;

    /**
     * Built fresh by each canSubmit call and sent as it stands by submitVote.
     */
    private SubmitVoteModel mSubmitVoteModel;

    /**
     * Set from the intent's finished extra; it forces read-only display even when voteStatus is
     * not 1.
     */
    private boolean bFinished = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_vote;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.vote));
        // tvMsg2 and the submit button start hidden; initList reveals submit only for an open
        // vote.
        tvMsg1.setText(R.string.vote_complete);
        tvMsg2.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        bFinished = getIntent().getBooleanExtra("finished", false);
        MoreManager.getInstance().getVoteInfo(
                getIntent().getStringExtra("id"),
                new ResultCallback<String, VoteInfoModel>() {
                    @Override
                    public void run(String error, VoteInfoModel usageInfoModel) {
                        if (error == null) {
                            mVoteInfoModel = usageInfoModel;
                            initList();
                        } else {
                            ToastUtil.show(error);
                        }
                    }
                });
    }

    private void initList() {
        // The vote is read-only when the server status is 1 or the launching screen said finished;
        // then no content header is attached and submitting stays hidden.
        if (mVoteInfoModel.getVoteStatus() == 1 || bFinished) {
            btnSubmit.setVisibility(View.GONE);
        } else {
            mHeaderView = new VoteHeaderView(this);
            mHeaderView.setContent(mVoteInfoModel.getContent());
            lv_list.setHeaderView(mHeaderView);
            btnSubmit.setVisibility(View.VISIBLE);
        }
        // The same read-only test goes to the adapter, along with whether the vote is public
        // (publicity 1).
        mAdapter = new VoteAdapter(mVoteInfoModel.getTopicList(),
                mVoteInfoModel.getVoteStatus() == 1 || bFinished,
                mVoteInfoModel.getPublicity() == 1);
        lv_list.setAdapter(mAdapter);
        // Refresh is enabled only for this one call and then switched off again.
        lv_list.setRefreshEnabled(true);
        lv_list.refresh();

        lv_list.setRefreshEnabled(false);
    }

    @OnClick({R.id.btn_submit, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // For a private vote (publicity 0) the button only leaves the screen. Otherwise
                // the vote is fetched again and rebuilt by initList, which shows it read-only if
                // the server now reports status 1, and the completion panel is hidden.
                if (mVoteInfoModel.getPublicity() == 0) { //不公开
                    onBackPressed();
                    return;
                }
                MoreManager.getInstance().getVoteInfo(
                        getIntent().getStringExtra("id"),
                        new ResultCallback<String, VoteInfoModel>() {
                            @Override
                            public void run(String error, VoteInfoModel usageInfoModel) {
                                hideWaiting();
                                if (error == null) {
                                    mVoteInfoModel = usageInfoModel;
                                    initList();
                                    llViewComplete.setVisibility(View.GONE);
                                    btnSubmit.setVisibility(View.GONE);
                                } else {
                                    ToastUtil.show(error);
                                }
                            }
                        });
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Walks the adapter's topics in order and gathers one answer per selected option of every
     * answered topic into a fresh mSubmitVoteModel. The first required topic left unanswered stops
     * the walk with a long toast that numbers it from 1, and the method returns false; for
     * selectType 1 the toast adds the minimum and maximum counts. Example: topic id 7 answered
     * with options 3 and 5 selected gives the answers (7,3) and (7,5). Returns true only when at
     * least one answer was collected, so a vote with nothing answered and no required topics also
     * yields false, without a toast.
     */
    private boolean canSubmit() {
        List<VoteTopicBean> data = mAdapter.getData();
        mSubmitVoteModel = new SubmitVoteModel();
        mSubmitVoteModel.setId(mVoteInfoModel.getId());
        mSubmitVoteModel.setOptionAnswerList(new ArrayList<VoteOptionAnswerBean>());
        for (int i = 0; i < data.size(); i++) {
            VoteTopicBean bean = data.get(i);
            if (bean.getRequired() == 1 && bean.getAnswered() != 1) {
                String string = getString(R.string.please_complete, i + 1);
                if (bean.getSelectType() == 1) {
                    string += "\n" + getString(R.string.at_least_choose, bean.getMinSelect()) +
                            "\n" + getString(R.string.choose_at_most, bean.getMaxSelect());
                }
                ToastUtil.showLong(string);
                return false;
            }
            if (bean.getAnswered() == 1) {
                List<VoteOptionBean> list = bean.getOptionList();
                for (VoteOptionBean voteOptionBean : list) {
                    if (voteOptionBean.getSelectStatus() == 1) {
                        VoteOptionAnswerBean answerBean = new VoteOptionAnswerBean();
                        answerBean.setTopicId(bean.getId());
                        answerBean.setOptionId(voteOptionBean.getId());
                        mSubmitVoteModel.getOptionAnswerList().add(answerBean);
                    }
                }
            }
        }
        return mSubmitVoteModel.getOptionAnswerList().size() > 0;
    }

    /**
     * Shows a spinner while canSubmit runs on an IO thread; ThreadUtils delivers onSuccess back on
     * the main thread, where a true result leads to submitVote under a second spinner.
     */
    public void submit() {
        showWaiting("");
        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                hideWaiting();
                // False means validation failed or nothing was selected; the spinner is already
                // hidden and nothing is sent.
                if (aBoolean) {
                    showWaiting("");
                    MoreManager.getInstance().submitVote(mSubmitVoteModel, new ResultCallback<String, String>() {
                        @Override
                        public void run(String error, String s) {
                            hideWaiting();
                            if (error == null) {
                                // Private votes turn the complete button into a plain back button,
                                // matching its handler, which only leaves the screen for them.
                                if (mVoteInfoModel.getPublicity() == 0) { //不公开
                                    tvMsg2.setVisibility(View.GONE);
                                    btnComplete.setText(R.string.back);
                                }
                                llViewComplete.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.GONE);
                                // VoteListActivity listens for this event type and reloads its
                                // list.
                                MoreManager.getInstance().getEventBus().post(new HouseEvent(this,
                                        new HouseEventArg(MyHomeManager.voteComplete, "")));
                            } else {
                                ToastUtil.show(error);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                // An error thrown by canSubmit only hides the spinner and is printed.
                hideWaiting();
                t.printStackTrace();
            }

            @Override
            public Boolean doInBackground() throws Throwable {
                return canSubmit();
            }
        });
    }
}
