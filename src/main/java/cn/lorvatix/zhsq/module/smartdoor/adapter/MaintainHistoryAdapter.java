/*
 * Pages through repair records from MyDoorManager, 20 per page, with the fixed third argument "1",
 * where MaintainAdapter sends "0". Each record is shown in a MaintainItemView without divider
 * lines. The page index is sent as a string. A null list on success becomes an empty list, so
 * onLoadData always gets a list when err is null.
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

public class MaintainHistoryAdapter extends GpMiscListViewAdapter<MaintainHistoryModel> {

    String time = "";

    @Override
    protected void loadData(final int pageIndex) {

        // Page size is fixed at "20", and the page number is sent as its decimal string; for
        // example, page 1 becomes "1".
        MyDoorManager.getInstance().getRepairsList(
                pageIndex + "",
                "20",
                "1",
                new ResultCallback<String, List<MaintainHistoryModel>>() {
                    @Override
                    public void run(String err, List<MaintainHistoryModel> maintainHistoryModels) {
                        if(err == null){
                            // A successful null result becomes an empty list, so that page adds
                            // zero items.
                            if(maintainHistoryModels == null){
                                onLoadData(pageIndex, new ArrayList<MaintainHistoryModel>());
                            }else {
                                onLoadData(pageIndex, maintainHistoryModels);
                            }
                        }else{
                            // A non-null err goes to onLoadError, and onLoadData is not called for
                            // that page.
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
