/*
 * Shows one house-certification application and lets the user revoke it while it is pending, or
 * delete it otherwise. initViews reads the application id from the launching intent, and
 * dealPushResponse can replace it with an id parsed from a push payload. Either path calls
 * getRoomApplyDetail, which stores the result in houseDetailModel and renders it through
 * setViewData. The cancel button's onClick reads the same houseDetailModel to choose between the
 * revoke and delete confirmations, so the button does nothing until a fetch has succeeded. A
 * successful revoke re-fetches the detail so the screen shows the new status, while a successful
 * delete closes the activity.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseDetailModel;
import cn.lorvatix.zhsq.module.videocall.model.LaunchModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ImageViewUtil;
import cn.lorvatix.zhsq.utils.LogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.renrimex.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import callback.ResultCallback;

public class MyHouseApplyDetailActivity extends BaseActivity {


    @Override
    protected int getContentView() {
        return R.layout.activity_my_house_apply_detail;
    }


    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_refuse_reason)
    TextView tv_refuse_reason;
    @BindView(R.id.ll_attach)
    LinearLayout ll_attach;
    @BindView(R.id.img_face)
    ImageView img_face;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.lin_refuse_reason)
    LinearLayout lin_refuse_reason;
    @BindView(R.id.line_reason)
    View line_reason;
    @BindView(R.id.line_attach)
    View line_attach;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    /**
     * Id sent by getRoomApplyDetail, set from the "id" extra in initViews or from a push payload
     * in dealPushResponse, and overwritten by each new push.
     */
    private String id;
    /**
     * Last successfully fetched detail: null until the first fetch succeeds, and left as it was
     * when a later fetch fails.
     */
    HouseDetailModel houseDetailModel;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.certification_details));
        id = getIntent().getStringExtra("id");
        // Hide the refusal-reason row before any data arrives, so it stays hidden if the id is
        // blank or the fetch fails.
        lin_refuse_reason.setVisibility(View.GONE);
        line_reason.setVisibility(View.GONE);
        // With a blank id no request is made and the layout stays empty, though a push payload
        // handled later can still supply an id.
        if (StringUtils.isBlank(id))
            return;
        getRoomApplyDetail();
    }



    /**
     * Fetches the detail for the current id behind a waiting indicator. The indicator is hidden on
     * both outcomes, but only a null failReason counts as success, and a failure leaves the
     * previous model and views unchanged with no message.
     */
    private void getRoomApplyDetail() {
        showWaiting(null);
        MyHomeManager.getInstance().getRoomApplyDetail(id, new ResultCallback<String, HouseDetailModel>() {
            @Override
            public void run(String failReason, HouseDetailModel obj) {
                hideWaiting();
                if (failReason == null) {
                    houseDetailModel = obj;
                    setViewData();
                }
            }
        });
    }
    /**
     * 撤销申请
     */
    private void roomApplyCancel(String id) {
        showWaiting(null);
        MyHomeManager.getInstance().roomApplyCancel(id, new ResultCallback<String, String>() {
            @Override
            public void run(String failReason, String obj) {
                hideWaiting();
                if (failReason == null) {
                    // Re-fetch rather than edit the model locally, so the status text, button
                    // label and banner colour all come from the server's new state.
                    ToastUtil.show(getString(R.string.revocation_successful));
                    getRoomApplyDetail();
                }
            }
        });
    }


    /**
     * 删除申请
     */
    private void roomApplyDelete(String id) {
        showWaiting(null);
        MyHomeManager.getInstance().roomApplyDelete(id, new ResultCallback<String, String>() {
            @Override
            public void run(String failReason, String obj) {
                hideWaiting();
                if (failReason == null) {
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    // The record no longer exists, so the screen closes instead of re-fetching.
                    finish();
                }
            }
        });
    }

    /**
     * Renders houseDetailModel, which must be non-null. Each view it may hide or relabel is reset
     * here first, so a second call after a revoke keeps nothing from the earlier status.
     */
    private void setViewData() {
        tv_house_name.setText(houseDetailModel.getRoomName());
        tv_name.setText(houseDetailModel.getName());

        if (!com.blankj.utilcode.util.StringUtils.isEmpty(houseDetailModel.getAttachUrl())) {
            // attachUrl is a comma-separated list: "a.jpg,b.jpg" gives two 55dp thumbnails with
            // 4dp margins, while a leading comma yields an empty first entry that still gets its
            // own image view.
            String[] urls = houseDetailModel.getAttachUrl().split(",");
            int height = SizeUtils.dp2px(55);
            int margin = SizeUtils.dp2px(4);
            // One LayoutParams instance is shared by every thumbnail, since all of them take the
            // same size and margins.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(height, height);
            linearParams.setMargins(margin, margin, margin, margin);
            // Clear thumbnails from an earlier render so that a re-fetch does not append
            // duplicates.
            ll_attach.removeAllViews();
            ll_attach.setVisibility(View.VISIBLE);
            line_attach.setVisibility(View.VISIBLE);
            for (int i = 0; i < urls.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(linearParams);
                ImageViewUtil.setCircularGlideRound(imageView, urls[i], 10);
                ll_attach.addView(imageView);
            }
        } else {
            ll_attach.setVisibility(View.GONE);
            line_attach.setVisibility(View.GONE);
        }
        ImageViewUtil.setCircularGlideRound(img_face, houseDetailModel.getFaceUrl(), 10);
        // personType 1 shows owner and 2 shows family member; any other value, including
        // unexpected ones, falls back to tenant.
        if (houseDetailModel.getPersonType() == 1) {
            tv_type.setText(R.string.owner);
        } else if (houseDetailModel.getPersonType() == 2) {
            tv_type.setText(R.string.family_members);
        } else {
            tv_type.setText(R.string.tenant);
        }
        // Default label for every non-pending status. The pending branch below overrides it,
        // matching the revoke-or-delete choice made in onClick.
        btn_cancel.setText(R.string.delete_record);
        lin_refuse_reason.setVisibility(View.GONE);
        line_reason.setVisibility(View.GONE);
        // Status 0 is pending, 1 revoked, 2 passed and 3 rejected. Any other value leaves
        // tv_status and the banner background as the previous render or the layout set them, and
        // only status 3 shows the refusal reason.
        if (houseDetailModel.getStatus() == 0) {
            tv_status.setText(R.string.pending);
            btn_cancel.setText(R.string.revocation_of_certification);
            lin_top.setBackgroundResource(R.drawable.shade_radius_blue5);
        } else if (houseDetailModel.getStatus() == 1) {
            tv_status.setText(R.string.revoked);
            lin_top.setBackgroundResource(R.drawable.shade_radius_orange5);
        } else if (houseDetailModel.getStatus() == 2) {
            tv_status.setText(R.string.passed);
            lin_top.setBackgroundResource(R.drawable.shade_radius_green5);
        } else if (houseDetailModel.getStatus() == 3) {
            tv_status.setText(R.string.rejected);
            lin_top.setBackgroundResource(R.drawable.shade_radius_red5);
            tv_refuse_reason.setText(houseDetailModel.getRefusalReason());
            lin_refuse_reason.setVisibility(View.VISIBLE);
            line_reason.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored until a detail has loaded. A pending application (status 0) gets a revoke
     * confirmation and every other status gets a delete confirmation; in both dialogs only row 2
     * sends the request, and every row returns true.
     */
    @OnClick({R.id.btn_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (houseDetailModel == null) {
                    break;
                }
                if(houseDetailModel.getStatus() == 0){
                    DialogUtil.alert(getString(R.string.confirm_cancellation), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int row) {
                            if(row == 2){
                                // The id comes from the loaded model rather than the id field,
                                // turned into a string by concatenation.
                                roomApplyCancel(houseDetailModel.getId()+"");
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {}
                    });
                }else {
                    DialogUtil.alert(getString(R.string.confirm_delete), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int row) {
                            if(row == 2){
                                roomApplyDelete(houseDetailModel.getId()+"");
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {}
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Check the launch intent for push extras after the base setup; a payload found here
        // triggers a detail fetch with its own id.
        dealPushResponse(getIntent());
    }

    @Override
    protected void onLeftBtnClick(View v) {
        super.onLeftBtnClick(v);
        //回到主页面，判断返回
        SytActivityManager.hsaHomeActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls see the new intent. Its push extras are then
        // handled as at creation, re-fetching the detail for the new id.
        setIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * Scans every extra key. A "pushData" value is a JSON string parsed as LaunchModel, whose data
     * field is parsed again as NoticeInfoModel; a "key_message" value is cast to MiPushMessage,
     * and its own "pushData" extra is parsed the same way. In both cases the notice id replaces
     * the id field and the detail is re-fetched, while any exception is caught and only logged.
     */
    private void dealPushResponse(Intent intent) {
        LogUtil.d("ssssssssMyHouseApplyDetailActivity","111");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Set<String> set = bundle.keySet();
                Iterator ite = set.iterator();
                while (ite.hasNext()) {
                    String key = (String) ite.next();
                    LogUtil.d("ssssssssMyHouseApplyDetailActivity",key);
                    if (!key.equals("key_message")) {
                        //通知栏点击
                        if (key.equals("pushData")) {
                            LogUtil.d("ssssssssMyHouseApplyDetailActivity","11"+bundle.get(key).toString());
                            try {
                                Gson gson = new Gson();
                                LaunchModel lauchModel = gson.fromJson(bundle.get(key).toString(), LaunchModel.class);
                                NoticeInfoModel noticeInfoModel = gson.fromJson(lauchModel.getData(), NoticeInfoModel.class);
                                // Concatenation gives the string form that getRoomApplyDetail
                                // sends, so notice id 15 becomes "15".
                                id = noticeInfoModel.getId() + "";
                                getRoomApplyDetail();
                            } catch (Exception e) {
                                LogUtil.d("ssssssssMyHouseApplyDetailActivity",e.getMessage());
                            }
                        }
                    } else if (key.equals("key_message")) {
                        //透传的
                        try {
                            MiPushMessage miPushMessage = (MiPushMessage) bundle.get(key);
                            Gson gson = new Gson();
                            LaunchModel lauchModel = gson.fromJson(miPushMessage.getExtra().get("pushData"), LaunchModel.class);
                            NoticeInfoModel noticeInfoModel = gson.fromJson(lauchModel.getData(), NoticeInfoModel.class);
                            id = noticeInfoModel.getId() + "";
                            getRoomApplyDetail();
                        } catch (Exception e) {
                            LogUtil.d("sssssssHomeActivity",e.getMessage());
                        }
                    }
                }
            }
        }
    }

}
