/*
 * Lists repair records in lv_maintain through a MaintainAdapter and links to related screens.
 * Tapping a record opens MaintainDetailActivity with that record under the "maintainHistoryModel"
 * extra. The create button opens CreateMaintainActivity, and the right title button opens
 * MaintainHistoryActivity. The list reloads on every onResume, and the left button calls
 * SytActivityManager.hsaHomeActivity after the base handling.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smartdoor.adapter.MaintainAdapter;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;

/**
 * 维修记录
 */
public class MaintainActivity extends BaseActivity {

    @BindView(R.id.lv_maintain)
    GpListView lv_maintain;
    /**
     * Created in initViews. Its listener reacts only to item clicks, and every other callback is
     * left empty.
     */
    MaintainAdapter maintainAdapter;

    @OnClick({R.id.btn_create})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The switch has a single case, so clicks from any other id bound to this method would
            // do nothing.
            case R.id.btn_create:// 创建一键维修
                SytActivityManager.startNew(CreateMaintainActivity.class);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.one_click_repair));
        // The right title button, labelled with complete_record, leads to MaintainHistoryActivity
        // through onRightBtnClick.
        setRightBtn(getString(R.string.complete_record));

        maintainAdapter = new MaintainAdapter();
        maintainAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MaintainHistoryModel>() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onCmd(int i, MaintainHistoryModel maintainHistoryModel) {
            }

            @Override
            public void onLongClick(MaintainHistoryModel maintainHistoryModel) {
            }

            @Override
            public void onClick(MaintainHistoryModel maintainModel) {
                // The tapped record is passed as an extra under the key "maintainHistoryModel".
                SytActivityManager.startNew(MaintainDetailActivity.class, "maintainHistoryModel", maintainModel);
            }

            @Override
            public void onLoadEnd(boolean haveNext) {

            }
        });
        // No refresh is started here, because loading is left to onResume.
        lv_maintain.setAdapter(maintainAdapter);
    }

    @Override
    protected void onLeftBtnClick(View leftBtn) {
        super.onLeftBtnClick(leftBtn);
        SytActivityManager.hsaHomeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list when the user comes back from the create,
        // detail or history screens.
        lv_maintain.refresh();
    }

    @Override
    protected void onRightBtnClick(View rightBtn) {
        super.onRightBtnClick(rightBtn);
        SytActivityManager.startNew(MaintainHistoryActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_maintain;
    }
}
