/*
 * Lists the visitors of the signed-in user's organization and lets the user add one. initViews
 * registers the activity on MyHomeManager's event bus, then builds the list adapter from the
 * organization ID and loads it; onDestroy unregisters. While the activity is registered, a
 * HouseEvent whose type is VISITOR_LIST makes the list reload, so a change posted elsewhere shows
 * without reopening the screen. The add button opens VisitorAddActivity with the organization's ID
 * and name.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.adapter.VisitorListAdapter;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorModel;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;

import com.renrimex.data.EventBus;

public class VisitorControlNewActivity extends BaseActivity {
  @BindView(R.id.lv_door)
  GpListView lv_door;

  VisitorListAdapter visitorListAdapter;

  @Override
  protected int getContentView() {
    return R.layout.activity_visitor_control_new;
  }

  private void addSubscriber() {
    MyHomeManager.getInstance().getEventBus().register(this);
  }

  /**
   * Receives every HouseEvent posted on the bus, but only the VISITOR_LIST type triggers a reload;
   * other types are ignored.
   */
  @EventBus.Subscribe
  private void onEvent(HouseEvent e) {
    if (e.getArg().eventType == MyHomeManager.VISITOR_LIST) {
      lv_door.refresh();
    }
  }

  private void removeSubscriber() {
    MyHomeManager.getInstance().getEventBus().unregister(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle(getString(R.string.guest_invitation_new));
    // Paired with removeSubscriber in onDestroy; the two calls must stay matched one to one.
    addSubscriber();

    visitorListAdapter =
            new VisitorListAdapter(LoginManager.getInstance().getMyOrganizationInfo().getId() + "");
    visitorListAdapter.setListener(
            new GpMiscListViewAdapter.GpMiscListViewAdapterListener<VisitorModel>() {
              @Override
              public void onClick(VisitorModel visitorModel) {}

              @Override
              public void onLongClick(VisitorModel visitorModel) {}

              @Override
              public void onCmd(int i, VisitorModel visitorModel) {}

              @Override
              public void onLoadEnd(boolean b) {}

              @Override
              public void onRefresh() {}
            });
    lv_door.setAdapter(visitorListAdapter);

    lv_door.refresh();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    removeSubscriber();
  }

  @OnClick(R.id.btn_add)
  public void onViewClick(View view) {
    // Returns early when isFastClick reports a rapid repeat, so a quick second tap does not open
    // another add screen.
    if (isFastClick()) {
      return;
    }
    // The ID goes as a String, built the same way as the adapter's, and the name is passed as
    // returned.
    SytActivityManager.startNew(
            VisitorAddActivity.class,
            "organizationId",
            LoginManager.getInstance().getMyOrganizationInfo().getId() + "",
            "organizationName",
            LoginManager.getInstance().getMyOrganizationInfo().getName());
  }
}
