/*
 * Lists the user's house-certification applications and lets each one be opened, revoked or
 * deleted. initViews builds the adapter and wires its dual-click callbacks to confirmation dialogs
 * and its item click to MyHouseApplyDetailActivity. It then attaches the adapter to lv_house and
 * starts the first load. roomApplyCancel and roomApplyDelete send their request behind a waiting
 * indicator and reload the whole list after a success, so rows reflect the server's state rather
 * than local edits.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.MyHouseApplyHistoryAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseApplyModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MyHouseApplyHistoryActivity extends BaseActivity {



    @Override
    protected int getContentView() {
        return R.layout.activity_my_house_apply_history;
    }

    @BindView(R.id.lv_house)
    GpListView lv_house;

    MyHouseApplyHistoryAdapter myHouseApplyHistoryAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.certification_records));
        myHouseApplyHistoryAdapter = new MyHouseApplyHistoryAdapter();
        // onFirstClick asks to revoke and onSecondClick asks to delete. In both dialogs only row 2
        // sends the request, with the item's id turned into a string, and every row returns true.
        myHouseApplyHistoryAdapter.setOnDoubleClickLitener(new ClickListeners.DualClickListener<MyHouseApplyModel>() {
            @Override
            public void onFirstClick(MyHouseApplyModel data, int position) {
                DialogUtil.alert(getString(R.string.confirm_cancellation), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int row) {
                        if(row == 2){
                            roomApplyCancel(data.getId()+"");
                        }
                        return true;
                    }
                    @Override
                    public void onDialogCancel() {}
                });
            }

            @Override
            public void onSecondClick(MyHouseApplyModel data, int position) {
                DialogUtil.alert(getString(R.string.confirm_delete), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int row) {
                        if(row == 2){
                            roomApplyDelete(data.getId()+"");
                        }
                        return true;
                    }
                    @Override
                    public void onDialogCancel() {}
                });
            }
        });
        // Only item clicks are handled; the refresh, command, long-click and load-end callbacks
        // are empty.
        myHouseApplyHistoryAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MyHouseApplyModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onClick(MyHouseApplyModel item) {
                // Passes the id under the "id" extra, the key that MyHouseApplyDetailActivity
                // reads in initViews.
                SytActivityManager.startNew(MyHouseApplyDetailActivity.class, "id", item.getId()+"");
            }

            @Override
            public void onCmd(int cmd, MyHouseApplyModel cmdData) {

            }

            @Override
            public void onLongClick(MyHouseApplyModel item) {

            }

            @Override
            public void onLoadEnd(boolean flag) {

            }
        });
        lv_house.setAdapter(myHouseApplyHistoryAdapter);
        // First load of the list, run once the adapter is attached.
        lv_house.refresh();
    }

    /**
     * 撤销申请
     */
    private void roomApplyCancel(String id){
        showWaiting(null);
        MyHomeManager.getInstance().roomApplyCancel(id, new ResultCallback<String, String>() {
            @Override
            public void run(String failReason, String obj) {
                hideWaiting();
                // On failure the indicator is hidden, but no message is shown and the list is left
                // as it was.
                if (failReason == null) {
                    ToastUtil.show(getString(R.string.revocation_successful));
                    lv_house.refresh();
                }
            }
        });
    }

    /**
     * 删除申请
     */
    private void roomApplyDelete(String id){
        showWaiting(null);
        MyHomeManager.getInstance().roomApplyDelete(id, new ResultCallback<String, String>() {
            @Override
            public void run(String failReason, String obj) {
                hideWaiting();
                if (failReason == null) {
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    // A successful delete reloads the list instead of removing the row locally.
                    lv_house.refresh();
                }
            }
        });
    }

}
