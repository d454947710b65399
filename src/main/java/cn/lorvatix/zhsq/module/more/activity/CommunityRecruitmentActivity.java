/*
 * Shows the recruitment entries of the logged-in user's organization in a list and opens a detail
 * screen when one is tapped. The list view is filled in by the matching view binding, so it must
 * be bound before initViews runs.
 */
package cn.lorvatix.zhsq.module.more.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.adapter.CommunityRecruitmentListAdapter;
import cn.lorvatix.zhsq.module.more.model.RecruitmentModel;

public class CommunityRecruitmentActivity extends BaseActivity {


    @BindView(R.id.lv_door)
    GpListView lv_door;
    CommunityRecruitmentListAdapter mAdapter;
    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.community_recruitment));
        // The organization id is turned into a string by concatenating it with an empty string;
        // this line throws if getMyOrganizationInfo returns null.
        mAdapter = new CommunityRecruitmentListAdapter("" + LoginManager.getInstance().getMyOrganizationInfo().getId());

        mAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<RecruitmentModel>() {
            @Override
            public void onClick(final RecruitmentModel model) {
                // The detail screen reads this value with getStringExtra, so the id is passed as a
                // String and not as a number.
                SytActivityManager.startNew(CommunityRecruitmentDetailActivity.class,"id",String.valueOf(model.getId()));
            }

            // Long click, command, refresh and load-end callbacks do nothing; only a tap has an
            // effect.
            @Override
            public void onLongClick(RecruitmentModel recruitmentModel) {

            }

            @Override
            public void onCmd(int cmd, RecruitmentModel RecruitModel) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean newData) {

            }
        });
        lv_door.setAdapter(mAdapter);
        // Starts the first load through the adapter set just above, so the adapter must be
        // attached before this call.
        lv_door.refresh();
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_community_recruitment;
    }
}
