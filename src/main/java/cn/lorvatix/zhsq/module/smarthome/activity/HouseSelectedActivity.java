/*
 * Drives one step of a two-level house picker, loading rows into lv_house through
 * HouseSelectedListAdapter built from the intent's communityId, buildingName and type. When type
 * is 1 a choice is matched by building name and stored as the binding id and name of the
 * AddHouseModel carried in the intent. Otherwise it is matched by name and stored as the unit id
 * and name. A pick, whether a row tap or a search suggestion, also posts a HouseEvent on
 * MyHomeManager's event bus. It then opens the next step: this same activity with type 2 after a
 * building, or SimpleRoomSelectedActivity after a unit. Search suggestions are filled only after a
 * non-empty load.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.HouseSelectedListAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.AddHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;

import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseSelectedActivity extends BaseActivity {
	@BindView(R.id.lv_house)
	GpListView lv_house;

	@BindView(R.id.tv_house_name)
	TextView tv_house_name;

	@BindView(R.id.search)
	AutoCompleteSearchTextView search;

	/**
	 * Copied from the intent in initViews; communityId is forwarded to the next step, and type
	 * picks which name feeds the search suggestions.
	 */
	String communityId;
	int type;
	String buildingName;

	HouseSelectedListAdapter houseSelectedListAdapter;

	@Override
	protected int getContentView() {
		return R.layout.activity_house_selected;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getIntent().getStringExtra("title"));


		// Only a chosen suggestion matters; typing does nothing here, since matching happens
		// against the already loaded rows.
		search.setListener(new AutoCompleteSearchTextView.SearchTextViewListener() {
			@Override
			public void onTextChanged(String s) {

			}

			@Override
			public void onItemClick(String s) {

				AddHouseModel addHouseModel = (AddHouseModel) getIntent().getSerializableExtra("addHouseModel");

				if (getIntent().getIntExtra("type", -1) == 1) {
					RoomInfoModel roomInfoModel = new RoomInfoModel();
					// Linear scan of the loaded rows comparing building names to the picked text;
					// if several rows share the name the last one wins, and with no match
					// roomInfoModel stays an empty instance.
					for (int i = 0; i < houseSelectedListAdapter.getData().size(); i++) {
						if (houseSelectedListAdapter.getData().get(i).getBuildingName().equals(s)) {
							roomInfoModel = houseSelectedListAdapter.getData().get(i);
						}
					}

					// Stops when nothing matched, or when the matched row has a blank building
					// name, so no event is posted and no screen opens.
					if (StringUtils.isBlank(roomInfoModel.getBuildingName())) {
						return;
					}

					addHouseModel.setBindingId(roomInfoModel.getId());
					addHouseModel.setBindingName(roomInfoModel.getBuildingName());
					MyHomeManager.getInstance().getEventBus().post(new HouseEvent(
							this, new HouseEventArg(MyHomeManager.community, roomInfoModel)));
					// Reopens this screen as the unit step (type 2); mid_name grows by one
					// segment, e.g. "A" plus building "B" gives "A·B".
					SytActivityManager.startNew(HouseSelectedActivity.class,

							"title", getString(R.string.select_unit),
							"mid_name", getIntent().getStringExtra("mid_name") + "·" + roomInfoModel.getBuildingName(),
							"buildingName", roomInfoModel.getBuildingName(),
							"communityId", communityId,
							"type", 2,
							"addHouseModel",addHouseModel

					);
				} else {
					RoomInfoModel roomInfoModel = new RoomInfoModel();
					// Same lookup as the building branch, but against getName, matching the names
					// the suggestions hold when type is 2.
					for (int i = 0; i < houseSelectedListAdapter.getData().size(); i++) {
						if (houseSelectedListAdapter.getData().get(i).getName().equals(s)) {
							roomInfoModel = houseSelectedListAdapter.getData().get(i);
						}
					}

					if (StringUtils.isBlank(roomInfoModel.getName())) {
						return;
					}


					addHouseModel.setUnitId(roomInfoModel.getId());
					addHouseModel.setUnitName(roomInfoModel.getName());
					MyHomeManager.getInstance().getEventBus().post(new HouseEvent(
							this, new HouseEventArg(MyHomeManager.unit, roomInfoModel)));
					// Last step hands the unit id and the accumulated mid_name to the room picker.
					SytActivityManager.startNew(SimpleRoomSelectedActivity.class,
							"title", getString(R.string.choose_a_room),
							"mid_name", getIntent().getStringExtra("mid_name") + "·" + roomInfoModel.getName(),
							"buildingName", roomInfoModel.getName(),
							"unitId", roomInfoModel.getId(),
							"addHouseModel", addHouseModel
					);
				}

			}
		});

		// Read after the search listener is set but before the adapter is built, because the
		// adapter takes these values at construction.
		communityId = getIntent().getStringExtra("communityId");
		type = getIntent().getIntExtra("type", -1);
		buildingName = getIntent().getStringExtra("buildingName");
		tv_house_name.setText(getIntent().getStringExtra("mid_name"));

		houseSelectedListAdapter = new HouseSelectedListAdapter(communityId, buildingName, type);

		houseSelectedListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<RoomInfoModel>() {

			@Override
			public void onClick(RoomInfoModel roomInfoModel) {

				AddHouseModel addHouseModel = (AddHouseModel) getIntent().getSerializableExtra("addHouseModel");

				// Same two branches as the search path, but the tapped row is used directly with
				// no name lookup.
				if (getIntent().getIntExtra("type", -1) == 1) {
					addHouseModel.setBindingId(roomInfoModel.getId());
					addHouseModel.setBindingName(roomInfoModel.getBuildingName());
					MyHomeManager.getInstance().getEventBus().post(new HouseEvent(
							this, new HouseEventArg(MyHomeManager.community, roomInfoModel)));
					SytActivityManager.startNew(HouseSelectedActivity.class,

							"title", getString(R.string.select_unit),
							"mid_name", getIntent().getStringExtra("mid_name") + "·" + roomInfoModel.getBuildingName(),
							"buildingName", roomInfoModel.getBuildingName(),
							"communityId", communityId,
							"type", 2,
							"addHouseModel",addHouseModel

					);
				} else {

					addHouseModel.setUnitId(roomInfoModel.getId());
					addHouseModel.setUnitName(roomInfoModel.getName());
					MyHomeManager.getInstance().getEventBus().post(new HouseEvent(
							this, new HouseEventArg(MyHomeManager.unit, roomInfoModel)));
					SytActivityManager.startNew(SimpleRoomSelectedActivity.class,
							"title", getString(R.string.choose_a_room),
							"mid_name", getIntent().getStringExtra("mid_name") + "·" + roomInfoModel.getName(),
							"buildingName", roomInfoModel.getName(),
							"unitId", roomInfoModel.getId(),
							"addHouseModel", addHouseModel
					);
				}
			}

			@Override
			public void onLoadEnd(boolean empty) {

				// On an empty load the previous suggestion list is left in place.
				if (!empty) {
					List<String> strings = new ArrayList<>();

					for (int i = 0; i < houseSelectedListAdapter.getData().size(); i++) {
						// Uses getName when type is 2 and getBuildingName otherwise, the same
						// fields each search branch compares.
						if (type == 2) {
							strings.add(houseSelectedListAdapter.getData().get(i).getName());
						} else {
							strings.add(houseSelectedListAdapter.getData().get(i).getBuildingName());
						}

					}

					search.setArray(strings);
				}

			}

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLongClick(RoomInfoModel roomInfoModel) {

			}

			@Override
			public void onCmd(int i, RoomInfoModel roomInfoModel) {

			}
		});

		lv_house.setAdapter(houseSelectedListAdapter);
		// Starts the first load; its completion reaches onLoadEnd above, which fills the search
		// suggestions.
		lv_house.refresh();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once the app-wide choose-finish flag is set, every instance of this screen closes itself
		// as it comes back to the front.
		if (App.getinst().isChooseFinish()) {
			finish();
		}

	}

}
