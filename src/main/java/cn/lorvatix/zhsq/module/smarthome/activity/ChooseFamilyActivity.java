/*
 * Lets the user pick rows from a list and submit their ids, together with the "id" extra from the
 * launching intent, to MyHomeManager.addRoomFamily. Tapping a row flips that model's selected flag
 * and redraws the list. The button opens AddFamilyActivity when the list holds no data; otherwise
 * it asks for confirmation before submitting. The list is reloaded in onResume and again after a
 * successful submit, and the selection is stored on the model objects the adapter holds.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.ChooseFamilyAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import java.util.List;

import callback.ResultCallback;

/**
 * 选择家庭成员
 *
 */

public class ChooseFamilyActivity extends BaseActivity {

    @BindView(R.id.lv_family)
    GpListView lv_family;

    ChooseFamilyAdapter chooseFamilyAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_family;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.add_family));

        // The adapter gets the same "id" extra that addRoomFamily later sends, so the list it
        // loads and the submit use the same id.
        chooseFamilyAdapter = new ChooseFamilyAdapter(getIntent().getStringExtra("id"));
        chooseFamilyAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MemberInfoModel>() {
            @Override
            public void onLoadEnd(boolean isError) {

            }

            @Override
            public void onClick(MemberInfoModel model) {
                // Selection is kept on the model itself rather than in the activity; addRoomFamily
                // reads it back from getData().
                model.setSelected(!model.isSelected());
                chooseFamilyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(MemberInfoModel model) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onCmd(int cmd, MemberInfoModel model) {

            }
        });
        lv_family.setAdapter(chooseFamilyAdapter);
    }

    @Override
    @OnClick({R.id.btn_add_family})
    public void onClick(View view){
        if(view.getId() == R.id.btn_add_family){
            // With no rows there is nothing to choose, so the button opens AddFamilyActivity
            // instead, and onResume reloads the list when the user comes back.
            if(chooseFamilyAdapter.getData().size()==0)
                SytActivityManager.startNew(AddFamilyActivity.class);
            else
                DialogUtil.alert("确定添加?", "取消", "确定", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int btnID) {
                        // 2 is the confirm button
                        if(btnID == 2)
                            addRoomFamily();
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
        }
    }
    private void addRoomFamily(){
        List<MemberInfoModel> listData = chooseFamilyAdapter.getData();
        String str = "";
        // Builds a comma list with a trailing comma from the selected rows, so ids 3 and 7 give
        // "3,7,". With nothing selected, str stays empty and the blank check below stops before
        // any request is made.
        for(int i = 0;i<listData.size();i++){
            if(listData.get(i).isSelected())
                str += listData.get(i).getId()+",";
        }
        if(StringUtils.isBlank(str)){
            ToastUtil.show("请选择家人");
            return;
        }
        showWaiting(null);
        MyHomeManager.getInstance().addRoomFamily(getIntent().getStringExtra("id"), str,
                new ResultCallback<String, String>() {
                    @Override
                    public void run(String result, String content) {
                        hideWaiting();
                        // A null result means success; any other value is the message shown to the
                        // user.
                        if (result == null) {
                            ToastUtil.show("添加成功！等待审核");
                            lv_family.refresh();
                        } else {
                            ToastUtil.show(result);
                        }
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity returns to the foreground, including after
        // AddFamilyActivity closes.
        lv_family.refresh();
    }
}
