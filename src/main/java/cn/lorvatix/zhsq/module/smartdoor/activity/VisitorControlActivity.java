/*
 * Shows the doors of the signed-in user's organization in a list and opens the visitor-key screen
 * for the door that is tapped. initViews sets the title and right button and builds the adapter
 * from the organization ID. It then attaches the click listener, sets the adapter on the list and
 * asks the list to refresh. The right button opens the invitation record screen.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.adapter.DoorListAdapter;

public class VisitorControlActivity extends BaseActivity {
  @BindView(R.id.lv_door)
  GpListView lv_door;
  DoorListAdapter doorListAdapter;

  @Override
  protected int getContentView() {
    return R.layout.activity_visitor_control;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle(getString(R.string.guest_invitation));
    setRightBtn(getString(R.string.invitation_record));

    // The organization ID is turned into a String by concatenation with an empty string before it
    // reaches the adapter.
    doorListAdapter =
            new DoorListAdapter(LoginManager.getInstance().getMyOrganizationInfo().getId() + "");
    doorListAdapter.setListener(
            new GpMiscListViewAdapter.GpMiscListViewAdapterListener<DoorInfoModel>() {
              @Override
              public void onClick(DoorInfoModel doorInfoModel) {
                // The 'id' and 'dervice_name' keys must match the extras VisitorKeyActivity reads.
                // That screen fetches the key by id and shows the name as the door title.
                SytActivityManager.startNew(
                        VisitorKeyActivity.class,
                        "id",
                        doorInfoModel.getId(),
                        "dervice_name",
                        doorInfoModel.getName());
              }

              @Override
              public void onLongClick(DoorInfoModel doorInfoModel) {}

              @Override
              public void onCmd(int i, DoorInfoModel doorInfoModel) {}

              @Override
              public void onLoadEnd(boolean b) {}

              @Override
              public void onRefresh() {}
            });
    lv_door.setAdapter(doorListAdapter);

    // Starts the first load; it follows setAdapter so the list already has its adapter attached.
    lv_door.refresh();
  }

  @Override
  protected void onRightBtnClick(View v) {
    super.onRightBtnClick(v);
    // Opens the record screen after the base class has handled the click.
    SytActivityManager.startNew(VisitorHistoryActivity.class);
  }
}
