/*
 * Shows one community event's details and lets the user sign up for it. An event is fetched either
 * from the "id" extra read in initViews or from an id parsed out of a push payload in onCreate and
 * onNewIntent. Both paths go through getActivityDetail, whose callback stores the result in
 * activityInfoModel and then draws it with initData. Signing up and opening the participant list
 * both read the id from that stored model, so both return early while no fetch has succeeded yet.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.videocall.model.LaunchModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ImageViewUtil;
import cn.lorvatix.zhsq.utils.LogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.google.gson.Gson;
import com.renrimex.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import callback.ResultCallback;

public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.tv_activity_address)
    TextView tv_activity_address;
    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;
    @BindView(R.id.tv_activity_time1)
    TextView tv_activity_time1;
    @BindView(R.id.tv_activity_money)
    TextView tv_activity_money;
    @BindView(R.id.tv_activity_person_num)
    TextView tv_activity_person_num;
    @BindView(R.id.user_one)
    MyImageView user_one;
    @BindView(R.id.user_two)
    MyImageView user_two;
    @BindView(R.id.user_three)
    MyImageView user_three;
    @BindView(R.id.tv_activity_content)
    WebView tv_activity_content;

    /**
     * Holds the "id" extra only to start the first fetch; when the screen is opened by a push
     * without that extra it stays null, and onNewIntent never updates it.
     */
    String id;

    /**
     * The last successfully fetched event: null until the first fetch succeeds, then replaced on
     * each later success.
     */
    ActivityInfoModel activityInfoModel;

    //处理小米push服务接收到的通知
    private void dealPushResponse(Intent intent) {
        // Every extra is scanned, and two payload forms are accepted: a "pushData" extra holding
        // JSON text, or a "key_message" extra holding a MiPushMessage whose extras map carries
        // "pushData". In both, the JSON is read as a LaunchModel whose data is itself JSON for an
        // ActivityInfoModel, and only that model's id is used, to refetch the full event. A null
        // intent or missing extras does nothing.
        LogUtil.d("sssssssActivityDetailActivity", "111");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    LogUtil.d("sssssssssActivityDetailActivity", key);
                    if (key.equals("pushData")) {
                        LogUtil.d("sssssssActivityDetailActivity", "11" + bundle.get(key).toString());
                        try {

                            Gson gson = new Gson();
                            // Any parse failure here, such as malformed JSON or a null data field,
                            // is caught below and only logged, so the screen keeps whatever it
                            // showed before.
                            LaunchModel lm = gson.fromJson(bundle.get(key).toString(), LaunchModel.class);
                            ActivityInfoModel ai = gson.fromJson(lm.getData(), ActivityInfoModel.class);
                            getActivityDetail(ai.getId() + "");

                        } catch (Exception e) {
                            LogUtil.d("sssssssActivityDetailActivity", e.getMessage());
                        }

                    } else if (key.equals("key_message")) {
                        try {

                            // If the value is not a MiPushMessage the cast throws, and the catch
                            // below turns that into a log line.
                            MiPushMessage message = (MiPushMessage) bundle.get(key);

                            Map<String, String> mp = message.getExtra();
                            String txt = mp.get("pushData");
                            Gson gson = new Gson();
                            LaunchModel lm = gson.fromJson(txt, LaunchModel.class);
                            ActivityInfoModel ai = gson.fromJson(lm.getData(), ActivityInfoModel.class);
                            getActivityDetail(ai.getId() + "");

                        } catch (Exception ex) {
                            LogUtil.d("sssssssHomeActivity", ex.getMessage());
                        }

                    }
                }
            }
        }
    }


    /**
     * Returns silently when no event has loaded. The waiting indicator is hidden on every outcome;
     * on success the button text becomes the registered label, which OnClick then reads to block a
     * second sign-up, and on failure the error text is toasted as given.
     */
    private void enterActivity() {
        if (activityInfoModel == null) {
            return;
        }
        showWaiting(null);
        // The id comes from the loaded activity, so a screen opened from a push (no "id" extra)
        // signs up for the right one.
        HomeManager.getInstance().enterActivity(activityInfoModel.getId() + "", new ResultCallback<String, String>() {
            @Override
            public void run(String error, String s) {
                hideWaiting();
                if (error == null) {
                    ToastUtil.show(getString(R.string.sign_up_successfully));
                    btn_add.setText(getString(R.string.registered));
                } else {
                    ToastUtil.show(error);
                }
            }
        });
    }

    /**
     * On error only the indicator is hidden: no message appears and any event already on screen
     * stays unchanged. On success the model is replaced and all views are redrawn.
     */
    private void getActivityDetail(String id) {
        showWaiting(null);
        HomeManager.getInstance().getActivityDetail(id, new ResultCallback<String, ActivityInfoModel>() {
            @Override
            public void run(String error, ActivityInfoModel activityModel) {
                hideWaiting();
                if (error == null) {
                    activityInfoModel = activityModel;
                    initData();
                }
            }
        });
    }

    private void initData() {
        if (activityInfoModel == null) {
            return;
        }
        ImageViewUtil.setScaleUrlGlide(img_banner, activityInfoModel.getPicUrl());
        // A value of 0 means not yet signed up; any other value shows the registered label, and
        // that text doubles as the sign-up state checked in OnClick.
        if (activityInfoModel.getEntered() == 0) {
            btn_add.setText(R.string.register_now);
        } else {
            btn_add.setText(R.string.registered);
        }

        // Blank fields become empty strings, so a label keeps its prefix with nothing after it
        // rather than showing "null".
        tv_activity_title.setText(StringUtils.isBlank(activityInfoModel.getTitle()) ? "" : activityInfoModel.getTitle());
        tv_activity_address.setText(getString(R.string.event_location_) + (StringUtils.isBlank(activityInfoModel.getPlace()) ? "" : activityInfoModel.getPlace()));
        tv_activity_time.setText(getString(R.string.deadline_for_registration) + (StringUtils.isBlank(activityInfoModel.getEnterEndTime()) ? "" : activityInfoModel.getEnterEndTime()));
        // For example, start "9:00" and end "11:00" give "9:00 <to> 11:00"; if both are blank only
        // " <to> " is left.
        tv_activity_time1.setText((StringUtils.isBlank(activityInfoModel.getStartTime()) ? "" : activityInfoModel.getStartTime()) + " " +
                getString(R.string.to) + " " + (StringUtils.isBlank(activityInfoModel.getEndTime()) ? "" : activityInfoModel.getEndTime()) + "");

        // The charge is compared as text, so only a blank value or exactly "0" shows as free; "20"
        // shows as "20" followed by the per-person suffix, and "0.00" is shown as a price.
        tv_activity_money.setText(StringUtils.isBlank(activityInfoModel.getCharge()) || activityInfoModel.getCharge().equals("0") ? getString(R.string.free) : activityInfoModel.getCharge() + getString(R.string.yuan_person));

        // A limit of 0 means unlimited; 50 shows as "50" followed by the people suffix.
        tv_activity_person_num.setText(activityInfoModel.getNum() == 0 ? getString(R.string.unlimited_number_of_people) : activityInfoModel.getNum() + getString(R.string.people) + "");

        // fromHtml(...).toString() decodes entities and drops tags. Content stored as escaped
        // markup such as &lt;p&gt; therefore reaches the WebView as real markup.
        tv_activity_content.loadData(Html.fromHtml(activityInfoModel.getContent()).toString(),
                "text/html; charset=UTF-8", null);
        // The extra prefix is added only when more than three people have signed up, matching the
        // three avatar slots: 5 gives prefix + "5" + suffix, and 2 gives "2" + suffix.
        tv_num.setText((activityInfoModel.getEnterNum() > 3 ? getString(R.string.kind) : "") + activityInfoModel.getEnterNum() + getString(R.string.people_sign_up));
        // All three slots are hidden first so that a refetch with fewer users leaves no stale
        // avatars; getUsers() must be non-null here.
        user_one.setVisibility(View.GONE);
        user_two.setVisibility(View.GONE);
        user_three.setVisibility(View.GONE);
        if (activityInfoModel.getUsers().size() > 0) {
            user_one.setVisibility(View.VISIBLE);
            user_one.setSize(24);
            user_one.setCircleUrlRound(activityInfoModel.getUsers().get(0).getPortrait());
        }
        if (activityInfoModel.getUsers().size() > 1) {
            user_two.setSize(24);
            user_two.setVisibility(View.VISIBLE);
            user_two.setCircleUrlRound(activityInfoModel.getUsers().get(1).getPortrait());
        }
        if (activityInfoModel.getUsers().size() > 2) {
            user_three.setSize(24);
            user_three.setVisibility(View.VISIBLE);
            user_three.setCircleUrlRound(activityInfoModel.getUsers().get(2).getPortrait());
        }


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_activtiy_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.event_details));
        // A blank id means the screen was opened some other way, for example by a push handled in
        // onCreate, so no fetch starts here.
        id = getIntent().getStringExtra("id");
        if (StringUtils.isBlank(id)) {
            return;
        }
        this.getActivityDetail(id);


    }

    @Override
    protected void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        // The push payload is handled after the base class has finished creating the screen.
        dealPushResponse(getIntent());
    }

    @Override
    protected void onLeftBtnClick(View view) {
        super.onLeftBtnClick(view);
        SytActivityManager.hsaHomeActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps later getIntent() calls in step with the newest intent before that push
        // is parsed and the event refetched.
        setIntent(intent);
        dealPushResponse(intent);
    }

    @OnClick({R.id.btn_add, R.id.lin_person})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The displayed text is the sign-up state: if it already reads as registered, the
                // tap does nothing.
                if (btn_add.getText().toString().equals(getString(R.string.registered))) {
                    return;
                }
                // An empty account name counts as identity verification not done, and the dialog
                // can send the user to MyIDAuthActivity instead of signing up.
                if (StringUtils.isBlank(LoginManager.getInstance().getAccount().getName())) {
                    DialogUtil.alert(getString(R.string.identity_verification_not_completed), getString(R.string.cancel)
                            , getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                                @Override
                                public void onDialogCancel() {

                                }

                                @Override
                                public boolean onClick(Dialog dialog, int which) {
                                    // Only a which value of 2 acts; any other value just closes
                                    // the dialog.
                                    if (2 == which) {
                                        SytActivityManager.startNew(MyIDAuthActivity.class);
                                    }

                                    return true;
                                }
                            });

                } else {
                    DialogUtil.alert(getString(R.string.confirm_registration), getString(R.string.cancel)
                            , getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                                @Override
                                public void onDialogCancel() {

                                }

                                @Override
                                public boolean onClick(Dialog dialog, int which) {
                                    if (which == 2) {
                                        enterActivity();
                                    }
                                    return true;
                                }
                            });
                }


                break;
            case R.id.lin_person:
                if (activityInfoModel == null) {
                    break;
                }
                // The id is passed as the string extra "id", which ActivityPersonListActivity
                // hands to its adapter.
                SytActivityManager.startNew(ActivityPersonListActivity.class, "id", activityInfoModel.getId() + "");
                break;
        }
    }

}
