/*
 * Shows houses from MyHomeManager.getNoAddRoomList for the id given at construction, using
 * ChooseRoomItemView rows without divider lines. Only page 1 sends a request; any later page gets
 * an empty list at once. A null result is treated as empty, and an error string is passed to
 * onLoadError.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.module.smarthome.view.ChooseRoomItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class ChooseRoomAdapter extends GpMiscListViewAdapter<MyHouseModel> {
    /**
     * Fixed at construction and sent to getNoAddRoomList on each page-1 load.
     */
    private String id;

    public ChooseRoomAdapter(String id) {
        this.id = id;
    }

    @Override
    protected void loadData(final int page) {
        // For example, page 3 returns an empty list without a request.
        if (page > 1) {
            onLoadData(page, new ArrayList<MyHouseModel>());
            return;
        }
        MyHomeManager.getInstance().getNoAddRoomList(id, new ResultCallback<String, List<MyHouseModel>>() {
            @Override
            public void run(String error, List<MyHouseModel> list) {
                if (error == null) {
                    if (list == null) {
                        onLoadData(page, new ArrayList<MyHouseModel>());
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
    protected GpMiscListViewItem<MyHouseModel> createView(MyHouseModel item) {
        // Uses the application context from AppHolder; the item argument is not used to build the
        // view.
        ChooseRoomItemView view = new ChooseRoomItemView(AppHolder.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;

    }
}
