package cn.lorvatix.zhsq.module.smartdoor.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smartdoor.adapter.MaintainChooseRoomAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

/**
 * @describe 选择房间
 */
public class MaintainChooseRoomActivity extends BaseActivity {
    @BindView(R.id.lv_house)
    GpListView lv_house;

    /**
     * Event id of the repair room pick: its payload is a MyHouseModel, unlike MyHouseChange, which
     * carries the community.
     */
    public static final int MaintainRoomChange = 2101;

    MaintainChooseRoomAdapter chooseRoomAdapter;

    private String id;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.my_house));

        chooseRoomAdapter = new MaintainChooseRoomAdapter();
        chooseRoomAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MyHouseModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onCmd(int i, MyHouseModel model) {

            }

            @Override
            public void onLongClick(MyHouseModel model) {

            }

            @Override
            public void onClick(MyHouseModel model) {
                // The chosen house reaches the caller through the MyHomeManager event bus as
                // MaintainRoomChange, not as an activity result. "this" here is the listener, not
                // the activity.
                MyHomeManager.getInstance().getEventBus().post(
                        new HouseEvent(this, new HouseEventArg(MaintainRoomChange, model)));
                // Closes right after posting, so only one house is chosen per visit.
                finish();
            }

            @Override
            public void onLoadEnd(boolean haveNext) {

            }
        });
        lv_house.setAdapter(chooseRoomAdapter);
        // Loaded once on creation; resuming does not reload the list.
        lv_house.refresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_room;
    }
}
