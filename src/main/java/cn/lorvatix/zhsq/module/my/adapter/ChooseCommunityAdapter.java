/*
 * Feeds a GpMiscListViewAdapter list with the MyHouseModel entries returned by
 * MyManager.getUserOrganizationList, fetched in a single request for page 1. Results go to the
 * base class through onLoadData, and errors go through onLoadError. Each entry is drawn by a
 * ChooseCommunityItemView with its top and bottom lines hidden.
 */
package cn.lorvatix.zhsq.module.my.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.module.my.view.ChooseCommunityItemView;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class ChooseCommunityAdapter extends GpMiscListViewAdapter<MyHouseModel> {
    @Override
    protected void loadData(int pageIndex) {
        // The source is not paged, so a request for page 2 or later gets an empty list at once
        // instead of a repeat of page 1.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList<MyHouseModel>());
            return;
        }
        MyManager.getInstance().getUserOrganizationList(new ResultCallback<String, List<MyHouseModel>>() {
            @Override
            public void run(String errMsg, List<MyHouseModel> myHouseModels) {
                if (errMsg==null){
                    // A null result without an error becomes an empty list, so onLoadData here
                    // always receives a list.
                    if (myHouseModels ==null){
                        onLoadData(pageIndex, new ArrayList<MyHouseModel>());
                    }else {
                        onLoadData(pageIndex, myHouseModels);
                    }

                }else {
                    onLoadError(errMsg);
                }

            }

        });
    }

    @Override
    protected GpMiscListViewItem<MyHouseModel> createView(MyHouseModel model) {
        // Rows are built on the application context, and the model argument is not used when
        // creating them.
        ChooseCommunityItemView view = new ChooseCommunityItemView(AppHolder.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
