/*
 * Builds the home screen list: a HomeHeaderView as the list header and a HomeActivityAdapter for
 * activity entries. Tapping an entry opens its detail screen. The single-click action asks for
 * identity verification when the account has no name, and otherwise confirms and registers the
 * user through HomeManager.enterActivity, refreshing the list on success. onLoad subscribes the
 * fragment to the MyHomeManager event bus and onDestroy unsubscribes it. A community change
 * reloads the header and the list, and a moreEdit event from AllIconActivity reloads the header
 * icons.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.app.Dialog;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseFragment;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.adapter.HomeActivityAdapter;
import cn.lorvatix.zhsq.module.home.adapter.RecyclerAdapter;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;
import cn.lorvatix.zhsq.module.home.view.HomeHeaderView;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import app.listeners.ClickListeners;

import com.renrimex.data.EventBus;
import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

import java.util.List;

import callback.ResultCallback;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.lv_view)
    GpListView lv_view;
    private List<MenuIconModel> meun_list;
    HomeHeaderView homeHeaderView;
    HomeActivityAdapter homeActivityAdapter;
    RecyclerAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onLoad() {
        // The header is given the current top activity and this fragment's child fragment manager.
        homeHeaderView = new HomeHeaderView(KeyboardUtils.getTopActivity(), getChildFragmentManager(), null);
        lv_view.setHeaderView(homeHeaderView);

        homeActivityAdapter = new HomeActivityAdapter();
        homeActivityAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ActivityInfoModel>() {
            @Override
            public void onRefresh() {
                // Whenever the adapter reports a refresh, the header reloads too, so pulling to
                // refresh updates both.
                homeHeaderView.refresh();
            }

            @Override
            public void onCmd(int cmd, ActivityInfoModel data) {

            }

            @Override
            public void onClick(ActivityInfoModel data) {
                // The activity id is passed to the detail screen as a string extra named "id".
                SytActivityManager.startNew(ActivityDetailActivity.class, "id", data.getId() + "");
            }

            @Override
            public void onLoadEnd(boolean success) {

            }

            @Override
            public void onLongClick(ActivityInfoModel data) {

            }
        });

        homeActivityAdapter.setOnSingleClickLitener(new ClickListeners.SingleClickListener<ActivityInfoModel>() {
            @Override
            public void onSingleClick(ActivityInfoModel data) {
                // A blank account name is treated as an unverified identity, so the user is
                // offered verification instead of registration.
                if (StringUtils.isBlank(LoginManager.getInstance().getAccount().getName())) {
                    DialogUtil.alert(getString(R.string.identity_verification_not_completed), getString(R.string.cancel), getString(R.string.go_to_certification),
                            new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog dialog, int which) {
                                    // Only which == 2 opens ID authentication; any other button
                                    // just closes the dialog.
                                    if (2 == which)
                                        SytActivityManager.startNew(MyIDAuthActivity.class);
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {

                                }
                            });
                } else {
                    DialogUtil.alert(getString(R.string.confirm_registration), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // Registration runs only for which == 2; any other button closes the
                            // dialog with no request.
                            if (which == 2) {
                                enterActivity(data.getId() + "");
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                }
            }
        });
        lv_view.setAdapter(homeActivityAdapter);
        // The first load is triggered here; the bus subscription is added afterwards, once the
        // header and list exist for onEvent to refresh.
        lv_view.refresh();
        addSubscriber();
    }

    /**
     * Shows a waiting indicator until the callback. A null errorInfo means success, shown as a
     * toast followed by a list refresh; otherwise the error text is shown as the toast.
     */
    private void enterActivity(String id) {
        showWaiting(null);
        HomeManager.getInstance().enterActivity(id, new ResultCallback<String, String>() {
            @Override
            public void run(String errorInfo, String obj) {
                hideWaiting();
                if (null == errorInfo) {
                    ToastUtil.show(getString(R.string.sign_up_successfully));
                    lv_view.refresh();
                } else {
                    ToastUtil.show(errorInfo);
                }
            }
        });
    }

    /**
     * The bus delivers HouseEvent instances to this annotated method; event types other than the
     * two checked here are ignored.
     */
    @EventBus.Subscribe
    private void onEvent(HouseEvent event) {
        if (event.getArg().eventType == MyHomeManager.communityChange) {
            homeHeaderView.refresh();
            lv_view.refresh();
        } else if (event.getArg().eventType == MyHomeManager.moreEdit) {
            homeHeaderView.getAllIcoList0();
        }
    }

    private void addSubscriber() {
        // Registered in onLoad and unregistered in onDestroy, so events stop once the fragment is
        // destroyed.
        MyHomeManager.getInstance().getEventBus().register(this);
    }

    private void removeSubscriber() {
        MyHomeManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeSubscriber();
    }

}
