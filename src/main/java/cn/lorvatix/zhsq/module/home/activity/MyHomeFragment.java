/*
 * Shows the home tab as a two-page switcher, one page for community door access and one for the
 * smart home, and opens a door after the user confirms it. onLoad builds the switcher adapter,
 * which creates each page view when the switcher asks for it and wires the door page's item taps
 * back to this fragment. A door tap goes to onSingleClick, then a confirm dialog, then openDoor,
 * which calls the door manager and reports the result as a toast. onResume refreshes the door
 * page, so the switcher must have created page 0 before it runs.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseFragment;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.SwitcherViewMyHome;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.home.view.DoorView;
import cn.lorvatix.zhsq.module.home.view.SmartHomeView;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import app.listeners.ClickListeners;

import com.renrimex.utils.KeyboardUtils;

import callback.ResultCallback;

public class MyHomeFragment extends BaseFragment implements ClickListeners.SingleClickListener<DoorInfoModel> {

    @BindView(R.id.view_switcher)
    SwitcherViewMyHome viewSwitcher;

    /**
     * Set only inside getView for index 0; onResume dereferences it, so it stays null until the
     * switcher has built that page.
     */
    DoorView doorView;
    SmartHomeView smartHomeView;

    private void initApapter() {
        // Titles are indexed by page position: 0 is access control and 1 is smart home, matching
        // the count of 2 set below.
        final String[] title = new String[] { getString(R.string.community_access_control), getString(R.string.smart_home)};
        viewSwitcher.setAdapter(new SwitcherViewMyHome.SwitcherViewAdapter() {
            @Override
            public String getTitle(int index) {
                return title[index];
            }

            @Override
            public View getView(int index) {
                // Any index other than 0 builds the smart home page, which with a count of 2 means
                // index 1. Each call creates a new view and overwrites the field.
                if (index == 0) {
                    doorView = new DoorView(KeyboardUtils.getContext(), null);
                    doorView.setOnSingleClickLitener(MyHomeFragment.this);
                    return doorView;
                }
                else {
                    smartHomeView = new SmartHomeView(KeyboardUtils.getContext(), null);
                    return smartHomeView;
                }
            }

            @Override
            public void onSelectedIndexChanged(int index) {

            }
        });
        viewSwitcher.setCount(2);
    }

    private void openDoor(DoorInfoModel doorInfoModel) {
        showWaiting(getString(R.string.opening_door));
        // The callback's first argument is an error message: null means the door opened, and
        // anything else is toasted as given. The waiting indicator is hidden before either toast.
        MyDoorManager.getInstance().openDoor(doorInfoModel.getId(), "5", new ResultCallback<String, String>() {
            @Override
            public void run(String msg, String s) {
                hideWaiting();
                if (msg == null) {
                    ToastUtil.show(getString(R.string.successfully_opened));
                }
                else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLoad() {
        initApapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        doorView.refresh();
    }

    @Override
    public void onSingleClick(final DoorInfoModel data) {
        DialogUtil.alert(getString(R.string.whether_to_open_, data.getName()),
                getString(R.string.cancel),
                getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int buttonID) {
                        // Only button id 2 opens the door; for every other button the listener
                        // does nothing and still returns true.
                        if (2 == buttonID) {
                            openDoor(data);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
    }
}
