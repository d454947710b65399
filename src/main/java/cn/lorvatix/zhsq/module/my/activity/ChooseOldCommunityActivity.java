/*
 * Lets the user pick houses from a list and submit the chosen ids to be linked. Each row's
 * selected flag lives in its MyHouseModel inside the adapter: a row tap flips one flag, the
 * check-all row sets them all, and addfamilyRoom reads them back. The add button asks for
 * confirmation and then calls addfamilyRoom, which sends the ids and closes the screen on success.
 * The cancel button shows a dialog that can open MyHouseActivity, and this screen closes whichever
 * way that dialog is answered.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.module.my.adapter.ChooseCommunityAdapter;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import java.util.List;

import callback.ResultCallback;

public class ChooseOldCommunityActivity extends BaseActivity {


    @BindView(R.id.lv_house)
    GpListView lv_house;

    ChooseCommunityAdapter chooseRoomAdapter;

    @BindView(R.id.img_check)
    ImageView img_check;

    /**
     * Holds the value the next check-all tap will apply to every row. It starts true, so the first
     * tap selects all rows, and it flips after each tap.
     */
    private boolean checkAll = true;


    /**
     * Joins the ids of the selected rows with commas. For example, rows 3, 5, 7 with 3 and 7
     * selected give "3,7". A comma goes only between selected ids.
     */
    private void addfamilyRoom() {
        List<MyHouseModel> accountRoomModelList = chooseRoomAdapter.getData();
        String ids = "";
        for (int i = 0; i < accountRoomModelList.size(); i++) {
            if (accountRoomModelList.get(i).isSelected()) {
                if (ids.isEmpty()) {
                    ids += accountRoomModelList.get(i).getId();
                } else {
                    ids += "," + accountRoomModelList.get(i).getId();
                }

            }
        }
        // An empty id string means no row was selected, so the user is prompted and no request is
        // sent.
        if (StringUtils.isBlank(ids)) {
            ToastUtil.show(getString(R.string.please_select_a_house));
            return;
        }
        // The waiting indicator is hidden only inside the callback. A null first argument means
        // success, which shows a toast and closes the screen; any other value is shown to the user
        // as the error text.
        showWaiting(null);
        MyManager.getInstance().syncData(ids, new ResultCallback<String, String>() {
            @Override
            public void run(String o, String s) {
                hideWaiting();
                if (null == o) {
                    ToastUtil.show(getString(R.string.linked_successfully));
                    finish();
                } else {
                    ToastUtil.show(o);
                }
            }
        });
    }


    private void showDialog() {
        DialogUtil.alert(getString(R.string.alert_identity_authentication_succeeded), getString(R.string.cancel),
                getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int id) {
                        // 2: second button (confirm)
                        if (id == 2) {
                            SytActivityManager.startNew(MyHouseActivity.class);
                        }
                        // Runs for any button id, so either choice closes this screen. Cancelling
                        // the dialog also closes it, through onDialogCancel.
                        finish();
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.existing_community));

        chooseRoomAdapter = new ChooseCommunityAdapter();

        chooseRoomAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MyHouseModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLongClick(MyHouseModel data) {

            }

            @Override
            public void onClick(MyHouseModel data) {
                // Flips the flag on the model object itself, which is the state addfamilyRoom
                // later reads. notifyDataSetChanged then redraws the rows to match.
                data.setSelected(!data.isSelected());
                chooseRoomAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCmd(int command, MyHouseModel data) {

            }

            @Override
            public void onLoadEnd(boolean successful) {

            }
        });
        // The adapter is attached before refresh is called, so the list has its adapter when the
        // refresh starts.
        lv_house.setAdapter(chooseRoomAdapter);
        lv_house.refresh();
    }


    @Override
    @OnClick({R.id.btn_add, R.id.btn_cancel,R.id.lin_check_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Nothing is sent until the user confirms. Cancelling does nothing, because
                // onDialogCancel is empty.
                DialogUtil.alert(getString(R.string.determine_the_association), getString(R.string.cancel),
                        getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int id) {
                                // 2: second button (confirm)
                                if (id == 2) {
                                    addfamilyRoom();
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });

                break;
            case R.id.btn_cancel:
                showDialog();
                break;
            case R.id.lin_check_all:
                // Trace: on the first tap checkAll is true, so the icon shows selected, every row
                // is set to selected, and checkAll becomes false. The second tap shows the
                // unselected icon, clears every row, and sets checkAll back to true.
                if (checkAll) {
                    img_check.setImageResource(R.mipmap.icon_selected);
                } else {
                    img_check.setImageResource(R.mipmap.icon_unselect);
                }
                for (int i = 0; i < chooseRoomAdapter.getData().size(); i++) {
                    chooseRoomAdapter.getData().get(i).setSelected(checkAll);
                }
                chooseRoomAdapter.notifyDataSetChanged();
                // The flip happens after the rows are updated, so the value just applied stays for
                // this tap and the opposite value is used on the next one.
                checkAll = !checkAll;
                break;
            default:
                break;

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_old_communit;
    }
}
