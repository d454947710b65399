/*
 * Shows the current organization's doors in a two-column grid and opens the tapped door remotely
 * once the user confirms. initViews builds the adapter from the logged-in user's organization info
 * and connects its click callback to a confirmation dialog. It then sets up the empty view and
 * starts the first load with refresh. A confirmed tap flows into openDoor, which shows a waiting
 * indicator and reports the server's answer as a toast.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.app.Dialog;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.grid.EmptyGridView;
import cn.lorvatix.zhsq.control.list.grid.GpGridView;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewAdapter;
import cn.lorvatix.zhsq.module.home.adapter.OrderGridItemAdapter;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

public class OpenDoorActivity extends BaseActivity {
    @BindView(R.id.gp_list)
    GpGridView gp_list;
    OrderGridItemAdapter orderGridItemAdapter;

    /**
     * Sends the door id with the fixed code "5" to MyDoorManager. The callback hides the waiting
     * indicator before anything else, so the indicator clears on success and on error alike. A
     * null error counts as success; any other error text is shown unchanged.
     */
    private void openDoor(DoorInfoModel doorModel) {
        showWaiting(getString(R.string.opening_door));
        MyDoorManager.getInstance().openDoor(doorModel.getId(), "5", new ResultCallback<String, String>() {
            @Override
            public void run(String error, String value) {
                hideWaiting();
                if (null == error)
                    ToastUtil.show(getString(R.string.successfully_opened));
                else
                    ToastUtil.show(error);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_open_door;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.community_access_control));
        gp_list.setNumColumns(2);
        orderGridItemAdapter = new OrderGridItemAdapter(LoginManager.getInstance().getMyOrganizationInfo());
        orderGridItemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<DoorInfoModel>() {

            @Override
            public void onClick(DoorInfoModel data) {
                DialogUtil.alert(getString(R.string.sure_to_open_the_door), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {

                    @Override
                    public boolean onClick(Dialog dialog, int index) {
                        // 2 = confirm button
                        if (index == 2) {
                            openDoor(data);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
            }

            @Override
            public void onLongClick(DoorInfoModel data) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean success) {

            }
        });
        gp_list.setAdapter(orderGridItemAdapter);
        gp_list.setEmptyViewProperty(getString(R.string.no_data), getString(R.string.refresh), new EmptyGridView.EmptyGridViewListener() {
            @Override
            public void onClick(EmptyGridView gridView) {
                // Retrying from the empty view only reloads the adapter's data, using the same
                // call that starts the first load below.
                gp_list.refresh();
            }
        });
        // Runs only after the adapter and the empty view are attached, so loaded rows have a grid
        // to land in and an empty result has its retry view ready.
        gp_list.refresh();
    }
}
