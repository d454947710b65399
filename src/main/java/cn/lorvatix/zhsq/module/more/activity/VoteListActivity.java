/*
 * Lists the organization's votes, opens a tapped vote in VoteActivity, and reloads itself when a
 * vote is submitted. It registers on MoreManager's event bus during initViews and unregisters in
 * onDestroy. In between, onEvent refreshes the list on the voteComplete events that VoteActivity
 * posts after a successful submission.
 */
package cn.lorvatix.zhsq.module.more.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.adapter.VoteListAdapter;
import cn.lorvatix.zhsq.module.more.model.VoteListModel;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;

import com.renrimex.data.EventBus;

public class VoteListActivity extends BaseActivity {

    @BindView(R.id.lv_list)
    GpListView lv_list;

    VoteListAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_vote_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        addSubscriber();
        setTitle(getString(R.string.vote));

        // The list is scoped to the current organization's id, passed as a string.
        mAdapter = new VoteListAdapter("" + LoginManager.getInstance().getMyOrganizationInfo().getId());
        mAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<VoteListModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean bSuccess) {

            }

            @Override
            public void onClick(VoteListModel data) {
                // Passes the id as a string and marks the vote finished when its status is 2,
                // which makes VoteActivity show it read-only.
                SytActivityManager.startNew(VoteActivity.class,
                        "id", String.valueOf(data.getId()),
                        "finished", data.getStatus() == 2);
            }

            @Override
            public void onLongClick(VoteListModel data) {

            }

            @Override
            public void onCmd(int cmd, VoteListModel data) {

            }
        });
        lv_list.setAdapter(mAdapter);
        lv_list.refresh();
    }

    private void addSubscriber() {
        MoreManager.getInstance().getEventBus().register(this);
    }

    private void removeSubscriber() {
        MoreManager.getInstance().getEventBus().unregister(this);
    }

    @EventBus.Subscribe
    private void onEvent(HouseEvent event) {
        // Other house event types on the same bus are ignored.
        if (event.getArg().eventType == MyHomeManager.voteComplete) {
            lv_list.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addSubscriber in initViews so events stop reaching this screen once it is
        // destroyed.
        removeSubscriber();
    }
}
