/*
 * Lists past member audit records in a GpListView backed by MemberAuditingHistoryAdapter. Tapping
 * a row opens MemberAuditingDetailActivity with the record id as the "id" extra, which that screen
 * reads in initViews. The list refreshes in every onResume, so returning after an approve, reject
 * or delete shows the current records. The adapter's other listener callbacks do nothing.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.adapter.MemberAuditingHistoryAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;

public class MemberAuditingHistoryActivity extends BaseActivity {
    @BindView(R.id.lv_history)
    GpListView lv_history;
    MemberAuditingHistoryAdapter memberAuditingHistoryAdapter;
    @Override
    protected int getContentView() {
        return R.layout.activity_member_auditing_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.audit_record));
        memberAuditingHistoryAdapter = new MemberAuditingHistoryAdapter();
        memberAuditingHistoryAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<RoomAuditModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean isEnd) {

            }

            @Override
            public void onCmd(int cmd, RoomAuditModel obj) {

            }

            @Override
            public void onClick(RoomAuditModel obj) {
                // The id is sent as a string because the detail screen reads it with
                // getStringExtra.
                SytActivityManager.startNew(MemberAuditingDetailActivity.class,"id",""+obj.getId());
            }

            @Override
            public void onLongClick(RoomAuditModel obj) {

            }
        });
        lv_history.setAdapter(memberAuditingHistoryAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than once in initViews, picks up changes made on the detail
        // screen.
        lv_history.refresh();
    }
}
