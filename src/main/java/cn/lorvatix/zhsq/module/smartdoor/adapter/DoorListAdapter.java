/*
 * Supplies the doors of one organization to a paged list view, each shown in a DoorListItemView
 * without top or bottom divider lines. The request to HomeManager.getDoorList takes no page
 * number, so it runs only for page 1, and any later page is answered at once with an empty list.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.smartdoor.view.DoorListItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class DoorListAdapter extends GpMiscListViewAdapter<DoorInfoModel> {

    /**
     * Organization whose doors are requested; it is set once by the constructor.
     */
    String organizationId = "";

    public DoorListAdapter(String organizationId){
        this.organizationId = organizationId;
    }

    @Override
    protected void loadData(final int pageIndex) {

        // For example, page 2 yields zero items and makes no request, because a repeat call would
        // ask for the same list again.
        if(pageIndex > 1){

            onLoadData(pageIndex, new ArrayList<DoorInfoModel>());

        }else{

            HomeManager.getInstance().getDoorList(organizationId, new ResultCallback<String, List<DoorInfoModel>>() {
                @Override
                public void run(String err, List<DoorInfoModel> doorInfoList) {

                    // A null err means success; any other value goes to onLoadError, and no data
                    // is passed on for that page.
                    if (err == null) {
                        onLoadData(pageIndex, doorInfoList);
                    } else {
                        onLoadError(err);
                    }
                }
            });
        }
    }

    @Override
    protected GpMiscListViewItem<DoorInfoModel> createView(DoorInfoModel model) {

        DoorListItemView att = new DoorListItemView(AppHolder.getApp(), null);
        att.setTopLineVisibility(false);
        att.setBottomLineVisibility(false);
        return att;
    }
}
