/*
 * Shows one repair request's details across four stages, chosen by the request's status. initViews
 * sets up the four-point timeline and reads the request passed in under the "maintainHistoryModel"
 * extra. Every onResume then fetches the detail again from MyDoorManager. setDate fills the views,
 * moves the timeline and calls showView to reveal the panel for the current status. Tapping a step
 * shows that stage's panel only if the request has reached it. Tapping the phone number goes
 * through a CALL_PHONE check before callService offers to dial, and the evaluate button opens
 * EvaluationActivity with the request id.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.control.recyclerbanner.RecyclerViewBannerNormal2;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.example.library.banner.RecyclerViewBannerBase;
import com.wrbug.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ResultCallback;

/**
 * 报修详情
 */

public class MaintainDetailActivity extends BaseActivity {

    /**
     * The four step views are the tap targets for the timeline stages; onViewClicked maps them to
     * positions 0 to 3.
     */
    @BindView(R.id.step1)
    View step1;
    @BindView(R.id.step2)
    View step2;
    @BindView(R.id.step3)
    View step3;
    @BindView(R.id.step4)
    View step4;
    @BindView(R.id.timeLineView)
    TimeLineView timeLineView;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_repair_area)
    TextView tvRepairArea;
    @BindView(R.id.tv_appointment_)
    TextView tvAppointment;
    /**
     * This whole row is hidden when the request has no appointment time.
     */
    @BindView(R.id.ll_appointment_)
    LinearLayout llAppointment;
    @BindView(R.id.tv_repair_problems)
    TextView tvRepairProblems;
    /**
     * ll1 to ll4 are the panels for each stage; for positions 0 to 3, showView leaves exactly one
     * of them visible.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_dispatch_time)
    TextView tvDispatchTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_repair_desc)
    TextView tvRepairDesc;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    /**
     * Shows the comma-separated photos for stage 0 (report photos) and stage 2 (finish photos); it
     * is hidden for stages 1 and 3.
     */
    @BindView(R.id.banner)
    RecyclerViewBannerNormal2 banner;
    @BindView(R.id.btn_to_evaluate)
    Button btnToEvaluate;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;

    AddAndListPhotoAdapter recyclerAdapter;

    /**
     * Starts as the item passed from the history list and is replaced by the fetched detail on
     * each successful load. Every other method reads it, so it must be set before they run.
     */
    MaintainHistoryModel maintainHistoryModel;


    @Override
    protected int getContentView() {
        return R.layout.activity_maintain_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.repair_details));
        // The labels are added in stage order, so indexes 0 to 3 here match the status values and
        // the showView positions used below. The 1 passed to setPointStrings starts the timeline
        // at its first point before any data arrives.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.wait_todo));
        data.add(getString(R.string.in_maintenance));
        data.add(getString(R.string.comment));
        data.add(getString(R.string.completed));
        timeLineView.setPointStrings(data,1);
        maintainHistoryModel = (MaintainHistoryModel) getIntent().getSerializableExtra("maintainHistoryModel");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the extra there is no id to fetch, so the screen stays unfilled.
        if (maintainHistoryModel == null){
            return;
        }

        // Runs on every resume, including on return from the evaluation screen, so the stage shown
        // always comes from a fresh fetch.
        getRepairsDetail();
    }

    private void getRepairsDetail(){
        // The waiting indicator is hidden in the callback for both success and error.
        showWaiting(null);
        // The numeric id becomes a string by concatenation with an empty string.
        MyDoorManager.getInstance().getRepairsDetail(maintainHistoryModel.getId() + "", new ResultCallback<String, MaintainHistoryModel>() {
            @Override
            public void run(String errMsg, MaintainHistoryModel obj) {
                hideWaiting();
                // A null error message means success. Only then is the model replaced and the
                // views refilled; otherwise the old data stays and the message is shown as a
                // toast.
                if (errMsg == null){
                    maintainHistoryModel = obj;
                    setDate();
                }else{
                    ToastUtil.show(errMsg);
                }

            }
        });
    }

    /**
     * Fills the fields of every stage at once, whatever the status, and then lets showView decide
     * which panel can be seen.
     */
    private void setDate(){
        tvRepairTime.setText(maintainHistoryModel.getCreateTime());
        tvRepairArea.setText(maintainHistoryModel.getArea());
        // An empty or null appointment time hides the row instead of showing a blank value.
        if (TextUtils.isEmpty(maintainHistoryModel.getAppointmentTime())){
            llAppointment.setVisibility(View.GONE);
        }else {
            llAppointment.setVisibility(View.VISIBLE);
            tvAppointment.setText(maintainHistoryModel.getAppointmentTime());
        }

        tvRepairProblems.setText(maintainHistoryModel.getContent());
        Log.d("AAAAAA", maintainHistoryModel.getServiceMan() + " " + maintainHistoryModel.getServicePhone() + " " + maintainHistoryModel.getServiceTime());
        tvName.setText(maintainHistoryModel.getServiceMan());
        tvPhone.setText(maintainHistoryModel.getServicePhone());
        tvDispatchTime.setText(maintainHistoryModel.getServiceTime());

        tvCompleteTime.setText(maintainHistoryModel.getFinishTime());
        tvRepairDesc.setText(maintainHistoryModel.getFinishDetail());

        ratingBar.setRating(maintainHistoryModel.getEvaluateScore());
        // The rating bar only displays the stored score, so user input on it is turned off.
        ratingBar.setEnabled(false);
        // The score is turned into text with String.valueOf and passed as the argument of the
        // _start format string.
        tvScore.setText(getString(R.string._start, String.valueOf(maintainHistoryModel.getEvaluateScore())));
        tvEvaluation.setText(maintainHistoryModel.getEvaluateContent());

        // The timeline counts from 1 while the status counts from 0, so status 2 (the third label)
        // moves it to step 3.
        timeLineView.setStep(maintainHistoryModel.getStatus()+1);
        showView(maintainHistoryModel.getStatus());
        // The evaluate button appears only at status 2, the stage labelled with the comment
        // string.
        btnToEvaluate.setVisibility(maintainHistoryModel.getStatus() == 2 ? View.VISIBLE : View.GONE);
    }


    /**
     * Lets the user look back at stages already reached. For example, with status 1, positions 0
     * and 1 switch the panel, while 2 and 3 are ignored. Nothing happens before the model is
     * loaded.
     */
    private void onStepClicked(int position) {
        if (maintainHistoryModel == null){
            return;
        }
        if (position > maintainHistoryModel.getStatus()){
            return;
        }
        showView(position);

    }

    /**
     * Positions outside 0 to 3 match no case and leave the panels as they were.
     */
    private void showView(int position){
        switch (position) {
            case 0:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                // The photo URLs arrive as one comma-separated string, so "a.jpg,b.jpg" gives a
                // two-page banner; an empty or null string hides the banner instead.
                if (TextUtils.isEmpty(maintainHistoryModel.getPicUrl())){
                    banner.setVisibility(View.GONE);
                }else {
                    String[] arr = maintainHistoryModel.getPicUrl().split(",");
                    // Item clicks get an empty listener, so tapping a photo does nothing.
                    banner.initBannerImageView(Arrays.asList(arr), new RecyclerViewBannerBase.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
                    banner.setShowIndicator(true);
                    // The indicator is on and auto-play is off, so the user swipes between photos
                    // by hand.
                    banner.setAutoPlaying(false);
                    banner.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);

                // Stage 1 has no photos, so a banner left over from stage 0 is hidden.
                banner.setVisibility(View.GONE);
                break;
            case 2:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
                // Same handling as stage 0, but using the finish photos.
                if (TextUtils.isEmpty(maintainHistoryModel.getFinishPic())){
                    banner.setVisibility(View.GONE);
                }else {
                    String[] arr = maintainHistoryModel.getFinishPic().split(",");
                    banner.initBannerImageView(Arrays.asList(arr), new RecyclerViewBannerBase.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
                    banner.setShowIndicator(true);
                    banner.setAutoPlaying(false);
                    banner.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);

                banner.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the CALL_PHONE request sent by requestPermission uses this code; other codes go
        // straight to the super call at the end.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first result is checked, since exactly one permission is requested.
            String permissionName = "";
            boolean permissionGranted = true;
            // an empty result means the request was cancelled
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                permissionName = "拨打电话";
            }
            // On grant the dial prompt opens right away, so the original tap on the number still
            // leads to a call.
            if (permissionGranted) {
                callService();
            } else {
                // On refusal, the dialog offers to open this app's details page in system
                // settings. Button index 2 opens it, while any other button or cancelling the
                // dialog closes this activity.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“" + permissionName + "”权限以便给您更好的服务。",
                        getString(R.string.cancel), getString(R.string.go_open), new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int btnIndex) {
                                if (btnIndex == 2) {
                                    Uri packageURI = Uri.parse("package:cn.lorvatix.zhsq");
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                                } else {
                                    finish();
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {
                                finish();
                            }
                        });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for confirmation before dialling the service phone. ACTION_CALL places the call
     * directly rather than opening the dialer, which needs CALL_PHONE; that is why this method is
     * reached only through the permission check. Button index 2 dials, and any other choice just
     * closes the prompt.
     */
    private void callService(){
        DialogUtil.alert(getString(R.string.call) + maintainHistoryModel.getServicePhone(), getString(R.string.cancel),
                getString(R.string.call), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int btnIndex) {
                        if (btnIndex == 2) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + maintainHistoryModel.getServicePhone());
                            intent.setData(data);
                            startActivity(intent);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
    }

    /**
     * The request code shared by requestPermissions, the result check and the settings launch.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * If the permission is already held the dial prompt opens at once; otherwise the system prompt
     * is shown and the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST);

        } else {
            callService();
        }
    }

    /**
     * One handler for all six click targets. The step views map to positions 0 to 3. The button
     * opens the evaluation screen with the request id as a string under "id". The phone text
     * starts the permission check.
     */
    @OnClick({R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.btn_to_evaluate, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.step1:
                onStepClicked(0);
                break;
            case R.id.step2:
                onStepClicked(1);
                break;
            case R.id.step3:
                onStepClicked(2);
                break;
            case R.id.step4:
                onStepClicked(3);
                break;
            case R.id.btn_to_evaluate:
                SytActivityManager.startNew(EvaluationActivity.class,"id",String.valueOf(maintainHistoryModel.getId()));
                break;
            case R.id.tv_phone:
                requestPermission();
                break;
            default:
                break;
        }
    }
}
