/*
 * Shows one member-join audit record and lets the user approve, reject or delete it. The record id
 * comes either from the "id" intent extra read in initViews or from a push payload parsed by
 * dealPushResponse. Both paths call getRoomAuditList, whose callback stores the result in
 * roomAuditModel and calls initData to fill the views. The pass, refuse and delete buttons each
 * ask for confirmation in a dialog and then read roomAuditModel's id. Approve and reject reload
 * the record so the status and buttons redraw, while a successful delete closes the screen.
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

import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;
import cn.lorvatix.zhsq.module.videocall.model.CallInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.LaunchModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ImageViewUtil;
import cn.lorvatix.zhsq.utils.LogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.google.gson.Gson;
import com.renrimex.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import callback.ResultCallback;

public class MemberAuditingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_apply_type)
    TextView tv_apply_type;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.img_heads)
    MyImageView img_heads;
    @BindView(R.id.img_face)
    ImageView img_face;
    @BindView(R.id.lin_apply)
    LinearLayout lin_apply;
    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * Audit record id as a string; dealPushResponse overwrites it when a push payload carries an
     * id.
     */
    private String id;
    /**
     * Latest record from the server, null until the first successful load; initData and all three
     * button actions read it.
     */
    RoomAuditModel roomAuditModel;
    @Override
    protected int getContentView() {
        return R.layout.activity_member_auditing_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("审核详情");
        id = getIntent().getStringExtra("id");
        // A blank id skips the fetch; a push payload handled in dealPushResponse can still supply
        // one.
        if(StringUtils.isBlank(id)) return;
        getRoomAuditList(id);
    }

    @OnClick({R.id.btn_delete,R.id.tv_pass,R.id.tv_refuse})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                DialogUtil.alert(getString(R.string.ok_to_delete_review),getString(R.string.cancel),getString(R.string.confirm),new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // Only a which value of 2 runs the delete; any other value returns true
                        // without acting.
                        if (which == 2) {
                            deleteRoomAudit();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
                break;
            case R.id.tv_pass:
                //审核通过
                DialogUtil.alert(getString(R.string.confirm_the_application),getString(R.string.cancel),getString(R.string.confirm),new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if (which == 2) {
                            // Status "2" is the passed code in the status legend used by initData;
                            // the refuse branch below sends "3", the rejected code.
                            setRoomAudit(""+roomAuditModel.getId(),"2");
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });

                break;
            case R.id.tv_refuse:
                //拒绝申请
                DialogUtil.alert(getString(R.string.confirm_rejection_of_application),getString(R.string.cancel),getString(R.string.confirm),new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if (which == 2) {
                            setRoomAudit(""+roomAuditModel.getId(),"3");
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
                break;
        }
    }

    /**
     * On success (a null error string) shows a toast and fetches the record again by the same id,
     * so initData redraws the new status. For example, a pending record approved here moves from 0
     * to 2 and shows the delete button instead of the pass/refuse panel. On an error only the
     * waiting indicator is hidden, and the screen keeps its old data.
     */
    private void setRoomAudit(final String id,final String status) {
        showWaiting(null);
        MyHomeManager.getInstance().setRoomAudit(id,status, new ResultCallback<String, String>() {
            @Override
            public void run(String obj, String obj2) {
                hideWaiting();
                if (obj == null) {
                    ToastUtil.show(getString(R.string.successful_operation));
                    getRoomAuditList(id);
                }
            }
        });
    }



    /**
     * Fetches a single RoomAuditModel for the id. A null first callback argument means success; on
     * any error roomAuditModel and the views are left as they were.
     */
    private void getRoomAuditList(String id) {
        showWaiting(null);
        MyHomeManager.getInstance().getRoomAuditList(id,new ResultCallback<String, RoomAuditModel>() {
            @Override
            public void run(String obj, RoomAuditModel obj2) {
                hideWaiting();
                if (obj == null) {
                    roomAuditModel = obj2;
                    initData();
                }
            }
        });
    }

    /**
     * Maps personType 1 to owner and 2 to family member, both permanent with no end. Any other
     * value is shown as a tenant, with the validity date as the end, or empty text when that date
     * is blank.
     */
    private void initData() {
        if(roomAuditModel == null)return;
        tv_house_name.setText(roomAuditModel.getRoomName());
        tv_name.setText(roomAuditModel.getName());
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(roomAuditModel.getFaceUrl());
        if (roomAuditModel.getPersonType() == 1) {
            tv_type.setText(R.string.owner);
            tv_time.setText(R.string.permanent);
            tv_end_time.setText(R.string.forever);
        }else if(roomAuditModel.getPersonType() == 2) {
            tv_type.setText(R.string.family_members);
            tv_time.setText(R.string.permanent);
            tv_end_time.setText(R.string.forever);
        }else {
            tv_type.setText(R.string.tenant);
            tv_time.setText(R.string.temporary);
            tv_end_time.setText(StringUtils.isBlank(roomAuditModel.getValidityDate())?"":roomAuditModel.getValidityDate());
        }
        ImageViewUtil.setCircularGlideRound(img_face, roomAuditModel.getFaceUrl(), 10f);
        //0是待审核，1是撤销，2是通过，3是拒绝
        lin_apply.setVisibility(View.GONE);
        // Together with hiding lin_apply just above, this resets both controls before the status
        // branch shows the right one, so a reload never leaves stale buttons. A status outside 0
        // to 3 leaves both hidden and tv_apply_type unchanged.
        btn_delete.setVisibility(View.GONE);
        btn_delete.setText(R.string.delete_record);

        // Only status 0 (pending) shows the pass/refuse panel. Statuses 1 to 3 show only the
        // delete button.
        if (roomAuditModel.getStatus() == 0) {
            tv_apply_type.setText(R.string.pending);
            tv_apply_type.setTextColor(getResources().getColor(R.color.blue_1a));
            lin_apply.setVisibility(View.VISIBLE);

        }else if(roomAuditModel.getStatus() == 1) {
            tv_apply_type.setText(R.string.revoked);
            tv_apply_type.setTextColor(getResources().getColor(R.color.orange));
            //撤销的话不显示审核按钮
            btn_delete.setVisibility(View.VISIBLE);
        }else if(roomAuditModel.getStatus() == 2) {
            tv_apply_type.setText(R.string.passed);
            tv_apply_type.setTextColor(getResources().getColor(R.color.green_0b));
            //通过的话不显示审核按钮
            btn_delete.setVisibility(View.VISIBLE);
        }else if(roomAuditModel.getStatus() == 3) {
            tv_apply_type.setText(R.string.rejected);
            tv_apply_type.setTextColor(getResources().getColor(R.color.red_f5));
            btn_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes by roomAuditModel's id; on success it shows a toast and finishes, and on an error
     * the screen stays open with no message.
     */
    private void deleteRoomAudit() {
        showWaiting(null);
        MyHomeManager.getInstance().deleteRoomAudit(""+roomAuditModel.getId(),new ResultCallback<String, String>() {
            @Override
            public void run(String obj, String obj2) {
                hideWaiting();
                if (obj == null) {
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    MemberAuditingDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Push extras are parsed after the base setup, so a notification tap can load a record even
     * without an "id" extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //解析Intent，查看是否有透传消息
        dealPushResponse(getIntent());
    }

    /**
     * setIntent makes later getIntent calls see the new intent before its push extras are parsed
     * and the record is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        dealPushResponse(intent);
    }

    @Override
    protected void onLeftBtnClick(View v) {
        super.onLeftBtnClick(v);
        SytActivityManager.hsaHomeActivity();
    }

    /**
     * Accepts two payload shapes. A "pushData" extra holds LaunchModel JSON, while a "key_message"
     * MiPushMessage carries the same JSON under "pushData" in its extra map. In both cases
     * LaunchModel's data string is parsed again as a CallInfoModel, and its id replaces the id
     * field and is fetched. Parse errors are only logged, so a malformed payload leaves the
     * current content. If both keys are present, the record is fetched twice.
     */
    private void dealPushResponse(Intent intent) {
        LogUtil.d("ssssssssMemberAuditingDetailActivity","111");
        if (intent != null) {

            Bundle bun = intent.getExtras();
            if(bun!=null){
                Set<String> keys = bun.keySet();

                for (String key : keys) {
                    LogUtil.d("sssssssssMemberAuditingDetailActivity",key);
                    if (key.equals("pushData")) {
                        LogUtil.d("ssssssssMemberAuditingDetailActivity", "11" + bun.get(key).toString());
                        try {

                            Gson gson = new Gson();
                            LaunchModel launchModel = gson.fromJson(bun.get(key).toString(), LaunchModel.class);
                            // The data field is itself a JSON string, so it needs a second Gson
                            // parse.
                            CallInfoModel callInfoModel  = gson.fromJson(launchModel.getData(), CallInfoModel.class);
                            id = callInfoModel.getId()+"";
                            getRoomAuditList(id);

                        }catch (Exception e) {
                            LogUtil.d("sssssssssMemberAuditingDetailActivity", e.getMessage());
                        }
                    }else if(key.equals("key_message")) {
                        try {
                            MiPushMessage miPushMessage = (MiPushMessage)bun.get(key);
                            Gson gson = new Gson();

                            LaunchModel launchModel = gson.fromJson(miPushMessage.getExtra().get("pushData"), LaunchModel.class);
                            CallInfoModel callInfoModel  = gson.fromJson(launchModel.getData(), CallInfoModel.class);
                            id = callInfoModel.getId()+"";
                            getRoomAuditList(id);

                        } catch (Exception e) {
                            LogUtil.d("sssssssHomeActivity", e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
