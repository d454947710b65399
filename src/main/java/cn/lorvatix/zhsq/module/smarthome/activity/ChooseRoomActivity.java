/*
 * Shows a list of houses loaded for the "id" extra and lets the user select some and submit their
 * ids through MyHomeManager.addfamilyRoom. After each load the bottom button is relabelled. With
 * no rows it reads as back and just finishes the activity; otherwise it confirms and opens a
 * dialog. Tapping a row toggles the selected flag on its model. A successful submit finishes the
 * activity, and FamilyDetailActivity, which starts this screen with the member id, reloads its own
 * list in onResume.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.ChooseRoomAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import java.util.List;

import callback.ResultCallback;

/**
 * 选择房屋
 *
 */

public class ChooseRoomActivity extends BaseActivity {

    @BindView(R.id.lv_house)
    GpListView lv_house;
    @BindView(R.id.btn_add_family)
    Button btn_add_family;

    ChooseRoomAdapter chooseRoomAdapter;

    /**
     * Holds the "id" extra used to build the adapter; addfamilyRoom reads the same extra from the
     * intent again.
     */
    private String id;
    @Override
    protected int getContentView() {
        return R.layout.activity_choose_room;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.choose_to_add_a_house));
        id = getIntent().getStringExtra("id");
        lv_house.setEmptyViewPropertyImg(getString(R.string.no_data_1),R.mipmap.icon_searchforerrors);
        chooseRoomAdapter = new ChooseRoomAdapter(id);
        chooseRoomAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MyHouseModel>() {
            @Override
            public void onLoadEnd(boolean isError) {
                // Keeps the label in step with what onClick does: an empty list gives a back
                // button that finishes, and a non-empty one gives a confirm button.
                if (chooseRoomAdapter.getData().size() == 0)
                    btn_add_family.setText(R.string.back);
                else {
                    btn_add_family.setText(R.string.confirm_add);
                }
            }

            @Override
            public void onClick(MyHouseModel model) {
                model.setSelected(!model.isSelected());
                chooseRoomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(MyHouseModel model) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onCmd(int cmd, MyHouseModel model) {

            }
        });
        lv_house.setAdapter(chooseRoomAdapter);
        // The list loads only here; unlike the other screens, this one does not reload in
        // onResume.
        lv_house.refresh();
    }

    @Override
    @OnClick({R.id.btn_add_family})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_family) {
            if (chooseRoomAdapter.getData().size() == 0)
                finish();
            else
                DialogUtil.alert(getString(R.string.sure_to_add), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int btnID) {
                        // 2 is the confirm button
                        if (btnID == 2)
                            addfamilyRoom();
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
        }
    }

    private void addfamilyRoom() {
        List<MyHouseModel> listData = chooseRoomAdapter.getData();
        String str = "";
        // Selected ids are joined with a trailing comma, so ids 12 and 15 give "12,15,". With none
        // selected, str stays empty and the blank check shows a prompt and returns without a
        // request.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelected())
                str += listData.get(i).getId() + ",";
        }
        if (StringUtils.isBlank(str)) {
            ToastUtil.show(getString(R.string.please_select_a_house));
            return;
        }
        showWaiting(null);
        MyHomeManager.getInstance().addfamilyRoom(getIntent().getStringExtra("id"), str,
                new ResultCallback<String, String>() {
                    @Override
                    public void run(String result, String content) {
                        hideWaiting();
                        // A null result is success, and the activity then finishes and returns to
                        // its caller. A non-null result is the error text.
                        if (result == null) {
                            ToastUtil.show(getString(R.string.added_successfully_moderated));
                            finish();
                        } else {
                            ToastUtil.show(result);
                        }
                    }
                });
    }
}
