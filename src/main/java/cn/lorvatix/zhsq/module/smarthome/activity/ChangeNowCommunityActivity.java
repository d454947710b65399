/*
 * Lists the user's organizations through ChangeNowHouseAdapter in a GpListView and starts loading
 * them as soon as the views are set up. Picking an entry posts a MyHouseChange event with that
 * entry on the home event bus, then finishes the screen. When the changeNowHouse extra is true,
 * the pick first becomes the current organization and community in LoginManager. The current house
 * is then cleared and a communityChange event is posted ahead of the house event.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.ChangeNowHouseAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;

public class ChangeNowCommunityActivity extends BaseActivity {
    @BindView(R.id.lv_house)
    GpListView lv_house;
    ChangeNowHouseAdapter changeNowHouseAdapter;
    private boolean changeNowHouse = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_now_house;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.my_community));

        // Defaults to false, so a caller that omits the extra only broadcasts the selection.
        changeNowHouse = getIntent().getBooleanExtra("changeNowHouse", false);

        changeNowHouseAdapter = new ChangeNowHouseAdapter();
        changeNowHouseAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MyOrganizationInfoModel>() {
            @Override
            public void onLoadEnd(boolean empty) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onClick(MyOrganizationInfoModel data) {
                if (changeNowHouse) {
                    LoginManager.getInstance().setMyOrganizationInfo(data);
                    // The community model is built from the organization's id and name only; its
                    // other fields keep their defaults.
                    CommunityListModel communityListModel = new CommunityListModel();
                    communityListModel.setId(data.getId());
                    communityListModel.setName(data.getName());
                    LoginManager.getInstance().setCommunityInfo(communityListModel);
                    // The stored house is set to null, so code reading it after a community switch
                    // finds no house.
                    LoginManager.getInstance().setMyHouseInfo(null);
                    // Inside the anonymous listener, this refers to the listener object, so it
                    // becomes the event's source rather than the activity.
                    MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.communityChange, communityListModel)));
                }
                MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.MyHouseChange, data)));
                finish();
            }

            @Override
            public void onLongClick(MyOrganizationInfoModel data) {

            }

            @Override
            public void onCmd(int cmd, MyOrganizationInfoModel data) {

            }
        });
        lv_house.setAdapter(changeNowHouseAdapter);
        // refresh is called after setAdapter, so the first load has an adapter to fill.
        lv_house.refresh();
    }
}
