/*
 * Shows the members of one house and lets the user open a member, add family members, or delete
 * the whole house. The house name, house id, person id and owner flag come from the starting
 * intent and are read once in initViews. The member list is reloaded on every resume, so changes
 * made in the detail or add screens appear on return. Deleting asks for confirmation first, then
 * calls MyHomeManager; on success it clears the stored current house when that house was the one
 * deleted, and closes the screen.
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
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.MemberMangerAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

/**
 * 成员管理
 */

public class MemberMangerActivity extends BaseActivity {
    @BindView(R.id.lv_family)
    GpListView lv_family;

    @BindView(R.id.tv_house_name)
    TextView tv_house_name;

    @BindView(R.id.btn_delete_house)
    Button btn_delete_house;

    /**
     * House id from the "id" extra; used for deletion, for the member adapter and when opening
     * member details.
     */
    private String mId;

    /**
     * Person id from the "personId" extra, kept as text and parsed to a long for the adapter.
     */
    private String mPersonId;

    private boolean isOwner = false;

    MemberMangerAdapter memberMangerAdapter;

    /**
     * Sends the delete request for mId while a waiting indicator shows; the indicator is hidden
     * whatever the outcome, and the toast and finish happen only when ex is null.
     */
    private void roomDelete() {
        showWaiting(null);

        MyHomeManager.getInstance().roomDelete(mId, new ResultCallback<String, String>() {
            @Override
            public void run(String ex, String result) {
                hideWaiting();
                if (ex == null) {
                    String ownerId = mId;
                    MyHouseModel myHouseInfo = LoginManager.getInstance().getMyHouseInfo();

                    // The stored house id is numeric, so it is turned into text before comparing,
                    // for example 42 becomes "42". Organization info is cleared with it so nothing
                    // stays tied to a house that no longer exists.
                    if (myHouseInfo != null && mId.equals("" + myHouseInfo.getId())) {
                        LoginManager.getInstance().setMyHouseInfo(null);
                        LoginManager.getInstance().setMyOrganizationInfo(null);
                    }
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.member_management));
        setRightBtn(getString(R.string.add_family));
        // String concatenation turns a missing "houseName" extra into the text "null" instead of
        // throwing.
        tv_house_name.setText("" + getIntent().getStringExtra("houseName"));
        mId = getIntent().getStringExtra("id");
        mPersonId = getIntent().getStringExtra("personId");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        // A non-owner gets an empty right button, hiding the add-family entry; both branches make
        // the delete button visible.
        if (isOwner) {//房主
            btn_delete_house.setVisibility(View.VISIBLE);
        }else{
            setRightBtn("");
            btn_delete_house.setVisibility(View.VISIBLE);
        }
        // Long.valueOf throws NumberFormatException if "personId" is absent or not numeric.
        // Opening from MyHouseActivity always passes a number converted to text.
        memberMangerAdapter = new MemberMangerAdapter(getIntent().getStringExtra("id"), Long.valueOf(mPersonId));
        memberMangerAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MemberInfoModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean ok) {

            }

            @Override
            public void onClick(MemberInfoModel element) {
                // startNew takes alternating key and value arguments, here four extras for the
                // detail screen.
                SytActivityManager.startNew(MemberDetailActivity.class,"houseId",mId,"personId",mPersonId,"memberInfo",element,"houseName",getIntent().getStringExtra("houseName"));

            }

            @Override
            public void onLongClick(MemberInfoModel element) {

            }

            @Override
            public void onCmd(int actionId, MemberInfoModel element) {

            }
        });
        lv_family.setAdapter(memberMangerAdapter);
    }

    @OnClick({R.id.btn_delete_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_house: {
                DialogUtil.alert( getString(R.string.confirm_to_delete_the_house), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dlg, int which) {
                        // Only button index 2 starts the deletion; any other choice leaves the
                        // house alone.
                        if (which == 2) {
                            roomDelete();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_manger;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground.
        lv_family.refresh();
    }

    @Override
    protected void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Passes the same house id so the chosen person can be added to this house.
        SytActivityManager.startNew(ChooseFamilyActivity.class, "id", getIntent().getStringExtra("id"));
    }
}
