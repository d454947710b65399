/*
 * Collects a star rating and a written comment for a repair and submits them through
 * MyDoorManager.repairsEvaluate. initViews reads the repair id from the "id" intent extra and
 * attaches a rating bar listener. That listener keeps the latest rating in mScore and shows it in
 * tvScore. The button handler checks both inputs and shows a waiting indicator before sending. Its
 * callback hides the indicator, then either finishes the screen or shows the error text.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.ContainsEmojiEditText;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

/**
 * @describe 维修评价
 */
public class EvaluationActivity extends BaseActivity {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.et)
    ContainsEmojiEditText et;
    @BindView(R.id.btn_to_evaluate)
    Button btnToEvaluate;

    /**
     * -1 means the rating bar has not reported a rating yet, and onViewClicked refuses to submit
     * while it holds this value.
     */
    float mScore = -1;
    String mId;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.maintenance_evaluation));

        // This is null if the launcher passed no "id" extra, and it is forwarded unchanged to
        // repairsEvaluate.
        mId = getIntent().getStringExtra("id");

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Every change, whether made by the user or not, overwrites the stored score, so
                // the last reported rating is the one submitted.
                mScore = rating;
                tvScore.setText(getString(R.string._start, String.valueOf(rating)));
            }
        });

    }

    @OnClick(R.id.btn_to_evaluate)
    public void onViewClicked(View view) {
        if (mScore == -1) {
            ToastUtil.show(getString(R.string.have_not_evaluation));
            return;
        }
        // The comment is trimmed before this check and again when it is sent, so text made only of
        // spaces is rejected and leading or trailing spaces never reach the server.
        if (et.getText().toString().trim().isEmpty()) {
            ToastUtil.show(getString(R.string.hint_maintenance_evaluation));
            return;
        }
        showWaiting("");
        // The score is sent as String.valueOf of a float, so a rating of 3.5 becomes "3.5" and a
        // rating of 4 becomes "4.0".
        MyDoorManager.getInstance().repairsEvaluate(mId, et.getText().toString().trim(),
                String.valueOf(mScore), new ResultCallback<String, String>() {
                    @Override
                    public void run(String errorStr, String data) {
                        hideWaiting();
                        // A null error string means success, and the waiting indicator is hidden
                        // first in both branches.
                        if (errorStr == null) {
                            ToastUtil.show(getString(R.string.submitted_successfully));
                            finish();
                        } else {
                            ToastUtil.show(errorStr);
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_evaluation;
    }
}
