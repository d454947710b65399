/*
 * Lists the houses returned by MyHomeManager.getMyList, each in a MaintainChooseRoomItemView
 * without divider lines. The request takes no paging arguments, so it runs only for page 1. Later
 * pages are answered at once with an empty list, and a null result on success is also replaced
 * with an empty list.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smartdoor.view.MaintainChooseRoomItemView;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class MaintainChooseRoomAdapter extends GpMiscListViewAdapter<MyHouseModel> {


    @Override
    protected void loadData(final int pageIndex) {

        // Page 2 and beyond return zero items immediately, which keeps any later page load from
        // repeating the house request.
        if(pageIndex > 1){

            onLoadData(pageIndex, new ArrayList<MyHouseModel>());

        }else{
            MyHomeManager.getInstance().getMyList(new ResultCallback<String, List<MyHouseModel>>() {

                @Override
                public void run(String err, List<MyHouseModel> myHouseModels) {
                    if(err == null){
                        // A successful null is treated the same as an empty house list.
                        if(myHouseModels == null){
                            onLoadData(pageIndex, new ArrayList<MyHouseModel>());
                        }else {
                            onLoadData(pageIndex, myHouseModels);
                        }
                    }else{
                        // On failure, only the error text is passed on; no data reaches
                        // onLoadData.
                        onLoadError(err);
                    }
                }
            });
        }

    }

    @Override
    protected GpMiscListViewItem<MyHouseModel> createView(MyHouseModel model) {
        MaintainChooseRoomItemView att = new MaintainChooseRoomItemView(AppHolder.getApp(), null);
        att.setTopLineVisibility(false);
        att.setBottomLineVisibility(false);
        return att;
    }
}
