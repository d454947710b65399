/*
 * Lists the user's past repair requests in a GpListView through a MaintainHistoryAdapter. Tapping
 * an item opens MaintainDetailActivity with the whole item as the "maintainHistoryModel" extra,
 * which is the key the detail screen reads it from. The other listener callbacks do nothing.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smartdoor.adapter.MaintainHistoryAdapter;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;

/**
 *报修历史记录
 */
public class MaintainHistoryActivity extends BaseActivity {
    @BindView(R.id.lv_history)
    GpListView lv_history;
    MaintainHistoryAdapter maintainHistoryAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_maintain_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.complete_record));
        maintainHistoryAdapter = new MaintainHistoryAdapter();
        maintainHistoryAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MaintainHistoryModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean all) {

            }

            @Override
            public void onClick(MaintainHistoryModel item) {
                // The item goes into the intent as a serializable extra, and the detail screen
                // shows it until its own fetch replaces it.
                SytActivityManager.startNew(MaintainDetailActivity.class,"maintainHistoryModel",item);
            }

            @Override
            public void onLongClick(MaintainHistoryModel item) {

            }

            @Override
            public void onCmd(int cmd, MaintainHistoryModel item) {

            }
        });
        lv_history.setAdapter(maintainHistoryAdapter);
        // refresh is called once, after both the adapter and its listener are in place.
        lv_history.refresh();
    }
}
