/*
 * Lets the user pick a room from the list loaded for the unit id in the intent, either by tapping
 * a grid cell or by choosing a search suggestion. Both paths write the chosen room's id and name
 * into the AddHouseModel carried by the intent. They then post it as a HouseEvent tagged
 * MyHomeManager.unit on MyHomeManager's event bus, set the App choose-finish flag and close the
 * screen. The room list is requested once in initViews, and the grid and suggestions are built
 * only when that request succeeds.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;
import cn.lorvatix.zhsq.control.FullyGridLayoutManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.SimpleRoomAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.AddHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;

import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class SimpleRoomSelectedActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.search)
    AutoCompleteSearchTextView search;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;

    SimpleRoomAdapter recyclerAdapter;
    /**
     * Starts empty and is replaced by getSimpleRoomList; a search pick made before the load
     * succeeds matches nothing and is ignored.
     */
    List<RoomInfoModel> roomInfoModels = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_simple_room_selected;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置header相关
        setTitle(getIntent().getStringExtra("title"));
        // The title, house-name label and unit id all come from the intent extras "title",
        // "mid_name" and "unitId"; getStringExtra gives null for a missing key.
        tv_house_name.setText(getIntent().getStringExtra("mid_name"));
        search.setListener(new AutoCompleteSearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String curInput) {

            }

            @Override
            public void onItemClick(String curInput) {
                // Starts from a fresh model so that, when nothing matches, the blank-name check
                // below stops the pick.
                RoomInfoModel roomInfoModel = new RoomInfoModel();
                for (int i = 0; i < roomInfoModels.size(); i++) {
                    // Matching is by exact name equality and the loop does not break, so with
                    // duplicate names the last matching room wins.
                    if (roomInfoModels.get(i).getName().equals(curInput)) {
                        roomInfoModel = roomInfoModels.get(i);
                    }
                }
                // Returns when no room matched, so a typed name that is not in the list changes
                // nothing.
                if (StringUtils.isBlank(roomInfoModel.getName())) {
                    return;
                }
                // The caller must put an AddHouseModel under "addHouseModel"; if it is absent, the
                // cast yields null and the setters below throw.
                AddHouseModel addHouseModel = (AddHouseModel) getIntent().getSerializableExtra("addHouseModel");
                addHouseModel.setRoomId(roomInfoModel.getId());
                addHouseModel.setRoomName(roomInfoModel.getName());
                //发出事件
                MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.unit, addHouseModel)));
                // The flag is set before finish(), so it is already true when the screen closes.
                App.getinst().setChooseFinish(true);
                finish();
            }
        });
        getSimpleRoomList();
    }

    private void getSimpleRoomList() {
        String id = getIntent().getStringExtra("unitId");
        // The result arrives through the callback. On error nothing is shown and the grid and
        // suggestions stay unset.
        MyHomeManager.getInstance().getSimpleRoomList(id, new ResultCallback<String, List<RoomInfoModel>>() {
            @Override
            public void run(String error, List<RoomInfoModel> list) {
                if (error == null) {
                    // Keeps the returned list itself, so the adapter, the suggestion names and the
                    // search matching all read the same list.
                    roomInfoModels = list;
                    initPhotoView();
                }
            }
        });
    }

    private void initPhotoView() {
        // Three columns laid out vertically.
        RecyclerView.LayoutManager gridLayoutManager = new FullyGridLayoutManager(
                this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(gridLayoutManager);
        recyclerAdapter = new SimpleRoomAdapter(this);
        recyclerAdapter.setOnItemClickLitener(new SimpleRoomAdapter.OnItemClickLitener() {

            @Override
            public void onClick(RoomInfoModel item) {
                // Does the same work as the search path, but starts from the tapped item, so it
                // needs no name lookup or blank check.
                AddHouseModel addHouseModel = (AddHouseModel) getIntent().getSerializableExtra("addHouseModel");
                addHouseModel.setRoomId(item.getId());
                addHouseModel.setRoomName(item.getName());
                //发出事件
                MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.unit, addHouseModel)));
                App.getinst().setChooseFinish(true);
                finish();
            }
        });
        recyclerAdapter.setData(roomInfoModels);
        recycler.setAdapter(recyclerAdapter);
        // Suggestions are the room names in list order, and onItemClick maps a chosen name back to
        // its room.
        List<String> houseNameList = new ArrayList<>();
        for (int i = 0; i < roomInfoModels.size(); i++) {
            houseNameList.add(roomInfoModels.get(i).getName());
        }
        search.setArray(houseNameList);

    }
}
