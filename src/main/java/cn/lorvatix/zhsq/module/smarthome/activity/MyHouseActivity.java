/*
 * Lists the user's houses and manages which one is current. The first click on a house stores it
 * as the current house, makes its organization the current community, clears the stored
 * organization info, posts a communityChange event, and reloads the list. A second click opens the
 * member management screen for that house, passing its ids, name and whether the user is the
 * owner. When a load succeeds with no houses, the stored house and organization info are cleared.
 * Other buttons open the house authentication and application history screens.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.MyHouseAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

import app.listeners.ClickListeners;

/**
 * 我的房屋列表
 */
public class MyHouseActivity extends BaseActivity {

    @BindView(R.id.lv_house)
    GpListView lv_house;

    MyHouseAdapter myHouseAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.my_house));
        setRightBtn(getString(R.string.certification_records));
        myHouseAdapter = new MyHouseAdapter();
        myHouseAdapter.setOnDoubleClickLitener(new ClickListeners.DualClickListener<MyHouseModel>() {
            @Override
            public void onFirstClick(MyHouseModel element, int position) {
                // The first click makes this house the current one, sets the community from its
                // organization, clears the stored organization info, and posts communityChange.
                LoginManager.getInstance().setMyHouseInfo(element);

                //设置我的小区-------
                CommunityListModel communityListModel = new CommunityListModel();

                // Integer.parseInt throws NumberFormatException if the organization id is not a
                // whole number, for example "17" becomes 17.
                communityListModel.setId(Integer.parseInt(element.getOrganizationId()));
                communityListModel.setName(element.getOrganizationName());
                LoginManager.getInstance().setCommunityInfo(communityListModel);
                LoginManager.getInstance().setMyOrganizationInfo(null);
                // Subscribers to MyHomeManager's bus receive the new community; the event source
                // is this click listener, not the activity.
                MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.communityChange, communityListModel)));

                // Reloads so the list reflects the newly chosen house.
                lv_house.refresh();
            }

            @Override
            public void onSecondClick(MyHouseModel element, int position) {
                // The ids are turned into text because the member screen reads them as string
                // extras and parses personId back to a long. isOwner is true only when the house
                // type is 1.
                SytActivityManager.startNew(MemberMangerActivity.class,"id",""+element.getId(),"personId",""+element.getPersonId(),"houseName",element.getName(),"isOwner",element.getType()==1);
            }
        });
        myHouseAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MyHouseModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean isError) {
                // Stored info is cleared only when the load reports no error and returns zero
                // houses, so a failed load leaves it in place.
                if (!isError) {
                    if (myHouseAdapter.getData().size() == 0) {
                        LoginManager.getInstance().setMyHouseInfo(null);
                        LoginManager.getInstance().setMyOrganizationInfo(null);

                    }

                }
            }

            @Override
            public void onClick(MyHouseModel element) {

            }

            @Override
            public void onLongClick(MyHouseModel element) {

            }

            @Override
            public void onCmd(int actionId, MyHouseModel element) {

            }
        });
        lv_house.setAdapter(myHouseAdapter);

    }

    @OnClick(R.id.btn_add_house)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_house:
                SytActivityManager.startNew(MyHouseAuthActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_house;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so houses added or deleted in other screens appear.
        lv_house.refresh();
    }

    @Override
    protected void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // The right button opens the house application history.
        SytActivityManager.startNew(MyHouseApplyHistoryActivity.class);

    }

}
