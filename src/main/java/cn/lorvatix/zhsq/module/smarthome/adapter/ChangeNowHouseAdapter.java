/*
 * Shows the organizations returned by MyHomeManager.getOrganizationList as ChangeNowHouseItemView
 * rows with no top or bottom divider lines. All data comes from a single request made for page 1.
 * Any later page is answered at once with an empty list and makes no request. A null result is
 * passed on as an empty list, and an error string goes to onLoadError.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;
import cn.lorvatix.zhsq.module.smarthome.view.ChangeNowHouseItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class ChangeNowHouseAdapter extends GpMiscListViewAdapter<MyOrganizationInfoModel> {
    @Override
    protected void loadData(final int page) {
        // For example, page 2 returns an empty list here and never reaches the server.
        if (page > 1) {
            onLoadData(page, new ArrayList<MyOrganizationInfoModel>());
            return;
        }
        MyHomeManager.getInstance().getOrganizationList(new ResultCallback<String, List<MyOrganizationInfoModel>>() {
            @Override
            public void run(String error, List<MyOrganizationInfoModel> list) {
                if (error == null) {
                    if (list == null) {
                        onLoadData(page, new ArrayList<MyOrganizationInfoModel>());
                    } else {
                        onLoadData(page, list);
                    }
                } else {
                    onLoadError(error);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<MyOrganizationInfoModel> createView(MyOrganizationInfoModel item) {
        // Builds each row with the application context from AppHolder; the item argument is not
        // used to build the view.
        ChangeNowHouseItemView view = new ChangeNowHouseItemView(AppHolder.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
