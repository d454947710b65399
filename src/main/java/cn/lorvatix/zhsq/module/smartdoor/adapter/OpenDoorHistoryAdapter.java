/*
 * Pages through door-opening records from MyDoorManager.getRecordPersonList, 20 per page. Each
 * request is for the organization given by LoginManager.getMyOrganizationInfo and for the time
 * value set in the constructor or later through setData. The organization id is read again on
 * every load rather than stored. Each record is shown in an OpenDoorHistoryItemView without
 * divider lines.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.smartdoor.model.OpenDoorHistoryModel;
import cn.lorvatix.zhsq.module.smartdoor.view.OpenDoorHistoryItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class OpenDoorHistoryAdapter extends GpMiscListViewAdapter<OpenDoorHistoryModel> {

    String time = "";

    public OpenDoorHistoryAdapter(String time) {
        this.time = time;
    }

    @Override
    protected void loadData(final int pageIndex) {

        // The page index is sent as a string; for example, page 2 goes out as "2" with size "20".
        MyDoorManager.getInstance().getRecordPersonList(
                pageIndex + "",
                "20",
                LoginManager.getInstance().getMyOrganizationInfo().getId() + "",
                time,
                new ResultCallback<String, List<OpenDoorHistoryModel>>() {
                    @Override
                    public void run(String err, List<OpenDoorHistoryModel> list) {
                        if(err == null){
                            // A successful null result becomes an empty list, so onLoadData always
                            // receives a list when err is null.
                            if(list == null){
                                onLoadData(pageIndex, new ArrayList<OpenDoorHistoryModel>());
                            }else {
                                onLoadData(pageIndex, list);
                            }
                        }else{
                            onLoadError(err);
                        }
                    }
                });
    }

    /**
     * Replaces the time sent with each request, then calls onRefresh, so the loads that follow use
     * the new value.
     */
    public void setData(String time){
        this.time = time;
        onRefresh();
    }

    @Override
    protected GpMiscListViewItem<OpenDoorHistoryModel> createView(OpenDoorHistoryModel model) {
        OpenDoorHistoryItemView att = new OpenDoorHistoryItemView(AppHolder.getApp(), null);
        att.setTopLineVisibility(false);
        att.setBottomLineVisibility(false);
        return att;
    }
}
