/*
 * Pages through repair records from MyDoorManager, 20 per page, with the fixed third argument "0".
 * Each record is shown in a MaintainItemView without divider lines. Each load sends the page index
 * as a string. A null list on success is replaced with an empty one, so onLoadData always receives
 * a list when err is null.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;
import cn.lorvatix.zhsq.module.smartdoor.view.MaintainItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class MaintainAdapter extends GpMiscListViewAdapter<MaintainHistoryModel> {

    String time = "";

    @Override
    protected void loadData(final int pageIndex) {

        // Page index and page size are sent as decimal strings; for example, page 3 goes out as
        // "3" with size "20".
        MyDoorManager.getInstance().getRepairsList(
                pageIndex + "",
                "20",
                "0",
                new ResultCallback<String, List<MaintainHistoryModel>>() {
                    @Override
                    public void run(String err, List<MaintainHistoryModel> maintainHistoryModels) {
                        if(err == null){
                            // Turning a successful null result into an empty list means that page
                            // adds zero items.
                            if(maintainHistoryModels == null){
                                onLoadData(pageIndex, new ArrayList<MaintainHistoryModel>());
                            }else {
                                onLoadData(pageIndex, maintainHistoryModels);
                            }
                        }else{
                            // On failure, only the error text is passed on; onLoadData is not
                            // called for that page.
                            onLoadError(err);
                        }
                    }
                });

    }

    /**
     * Stores the time, then calls onRefresh.
     */
    public void setData(String time){
        this.time = time;
        onRefresh();
    }

    @Override
    protected GpMiscListViewItem<MaintainHistoryModel> createView(MaintainHistoryModel model) {
        MaintainItemView att = new MaintainItemView(AppHolder.getApp(), null);
        att.setTopLineVisibility(false);
        att.setBottomLineVisibility(false);
        return att;
    }
}
