/*
 * Shows one household member from intent extras and lets the user remove them from the house.
 * "memberInfo" carries a serialized MemberInfoModel, "personId" is the current person's numeric
 * id, "houseName" is shown as is, and "houseId" is only used when deleting. Display needs no
 * network call; only deleteFamily calls MyHomeManager.deletePerson.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

public class MemberDetailActivity extends BaseActivity {

    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.img_heads)
    MyImageView img_heads;

    private MemberInfoModel memberInfoModel;
    private boolean isOwner = false;
    private String mPersonId;
    @Override
    protected int getContentView() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.member_details));
        memberInfoModel = (MemberInfoModel)getIntent().getSerializableExtra("memberInfo");
        mPersonId = getIntent().getStringExtra("personId");
        // Requires a non-null "memberInfo" and a numeric "personId", or this line throws. When the
        // member shown is the current person, the delete button is hidden.
        if (memberInfoModel.getId() == Integer.valueOf(mPersonId)) {
            btn_delete.setVisibility(View.GONE);
        }
        tv_house_name.setText(""+getIntent().getStringExtra("houseName"));
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(memberInfoModel.getFaceUrl());
        // If the ids match, the "myself" string is appended to the name; for example, a name
        // followed by that suffix marks the person's own entry.
        tv_name.setText(memberInfoModel.getName()+(memberInfoModel.getId() == Long.valueOf(mPersonId)?getResources().getString(R.string.myself):""));
        tv_phone.setText(memberInfoModel.getPhone());
        if (memberInfoModel.getType() == 1) {
            tv_type.setText(R.string.owner);
            tv_time.setText(R.string.permanent);
            tv_end_time.setText(R.string.forever);
        }else if(memberInfoModel.getType() == 2) {
            tv_type.setText(R.string.family_members);
            tv_time.setText(R.string.permanent);
            tv_end_time.setText(R.string.forever);
        }else {
            tv_type.setText(R.string.tenant);
            tv_time.setText(R.string.temporary);
            // Keeps only the text before the first space of the validity date, dropping any time
            // part. A tenant-type member therefore needs a non-null validity date.
            tv_end_time.setText(memberInfoModel.getValidityDate().split(" ")[0]);
        }
    }

    @OnClick({R.id.btn_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                DialogUtil.alert(getString(R.string.confirm_delete),getString(R.string.cancel),getString(R.string.confirm),new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if (which == 2) {
                            deleteFamily();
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
     * On success it shows a toast and finishes; on an error it shows the returned error text as a
     * toast, and the screen stays open.
     */
    private void deleteFamily() {
        showWaiting(null);
        MyHomeManager.getInstance().deletePerson(getIntent().getStringExtra("houseId"),""+memberInfoModel.getId(),new ResultCallback<String, String>() {
            @Override
            public void run(String obj, String obj2) {
                hideWaiting();
                if (obj == null) {
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    finish();
                }else {
                    ToastUtil.show(obj);
                }
            }
        });
    }
}
