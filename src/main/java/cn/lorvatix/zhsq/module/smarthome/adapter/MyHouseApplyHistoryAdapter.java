/*
 * Shows the room application history from MyHomeManager.getRoomApplyList as a paged list of
 * MyHouseApplyItemView cards. Only the first page is fetched, and each card gets the double-click
 * listener the adapter holds at the moment it is built.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseApplyModel;
import cn.lorvatix.zhsq.module.smarthome.view.MyHouseApplyItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MyHouseApplyHistoryAdapter extends GpMiscListViewAdapter<MyHouseApplyModel> {

    private ClickListeners.DualClickListener<MyHouseApplyModel> onDoubleClickLitener;

    public ClickListeners.DualClickListener<MyHouseApplyModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // The request below asks for page 1 with a size of 20, but later pages are never
        // requested: pageIndex 2 or above gets an empty list at once.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList());
            return;
        }
        MyHomeManager.getInstance().getRoomApplyList(pageIndex, 20, "", new ResultCallback<String, List<MyHouseApplyModel>>() {
            @Override
            public void run(String errorInfo, List<MyHouseApplyModel> houseList) {
                // Null errorInfo means success; a null list is reported as empty, otherwise the
                // list is passed on unchanged, and an error message goes to onLoadError.
                if (errorInfo == null) {
                    if (houseList == null) {
                        MyHouseApplyHistoryAdapter.this.onLoadData(pageIndex, new ArrayList<MyHouseApplyModel>());
                    } else {
                        MyHouseApplyHistoryAdapter.this.onLoadData(pageIndex, houseList);
                    }
                } else {
                    MyHouseApplyHistoryAdapter.this.onLoadError(errorInfo);
                }
            }
        });
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MyHouseApplyModel> l) {
        onDoubleClickLitener = l;
    }

    @Override
    protected GpMiscListViewItem<MyHouseApplyModel> createView(MyHouseApplyModel itemEntity) {
        // Built with the application context and no attribute set, with its top and bottom lines
        // turned off.
        MyHouseApplyItemView card = new MyHouseApplyItemView(AppHolder.getApp(), null);
        card.setOnDoubleClickLitener(onDoubleClickLitener);
        card.setTopLineVisibility(false);
        card.setBottomLineVisibility(false);
        return card;
    }
}
