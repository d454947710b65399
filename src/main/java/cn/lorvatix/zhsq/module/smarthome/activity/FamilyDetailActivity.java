/*
 * Shows one family member, passed in as a serialized MemberInfoModel, with the member's name,
 * round avatar and the list of houses linked to that member. A first click on a house row asks for
 * confirmation and then calls MyHomeManager.deletefamilyRoom. The add button opens
 * ChooseRoomActivity with the member id as "id". The house list is reloaded after a successful
 * delete and on every onResume, which also picks up houses added in ChooseRoomActivity.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.FamilyHouseListAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class FamilyDetailActivity extends BaseActivity {

    @BindView(R.id.img_heads)
    MyImageView img_heads;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lv_house)
    GpListView lv_house;

    FamilyHouseListAdapter familyHouseListAdapter;

    MemberInfoModel memberInfoModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_family_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.add_to_house));
        // Every later step reads its id, name and avatar from this model.
        memberInfoModel = (MemberInfoModel) getIntent().getSerializableExtra("memberInfoModel");
        tv_name.setText(memberInfoModel.getName() + "");
        img_heads.setSize(50.0F);
        img_heads.setCircleUrlRound(memberInfoModel.getFaceUrl());

        // The member id is turned into a String with + "" for the adapter, the delete call and the
        // intent extra alike.
        familyHouseListAdapter = new FamilyHouseListAdapter(memberInfoModel.getId()+"");
        // Only the first click of the dual-click listener acts; the second is left empty.
        familyHouseListAdapter.setOnDoubleClickLitener(new ClickListeners.DualClickListener<RoomInfoModel>() {
            @Override
            public void onFirstClick(final RoomInfoModel data, int position) {
                // data is final so the dialog callback, which runs later, can still read the
                // chosen row's id.
                DialogUtil.alert(getString(R.string.confirm_delete), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int btnID) {
                        // 2 is the confirm button
                        if (btnID == 2)
                            deletefamilyRoom(data.getId() + "");
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }

            @Override
            public void onSecondClick(RoomInfoModel data, int position) {

            }
        });
        lv_house.setAdapter(familyHouseListAdapter);
    }

    @Override
    @OnClick({R.id.btn_add_house})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_house) {
            // Passes the member id under "id", which ChooseRoomActivity uses both to load houses
            // and to submit its selection.
            SytActivityManager.startNew(ChooseRoomActivity.class, "id", memberInfoModel.getId() + "");
        }
    }

    private void deletefamilyRoom(String id) {
        showWaiting(null);
        // The arguments are the member id, then the house id. On failure, the waiting
        // indicator is hidden and the returned message is shown.
        MyHomeManager.getInstance().deletefamilyRoom(memberInfoModel.getId() + "", id, new ResultCallback<String, String>() {
            @Override
            public void run(String result, String content) {
                hideWaiting();
                if (result == null) {
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    lv_house.refresh();
                } else {
                    ToastUtil.show(result);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also shows houses added in ChooseRoomActivity, which finishes itself
        // after a successful submit.
        lv_house.refresh();
    }
}
