/*
 * Pages through room-audit entries from MyHomeManager.getRoomAuditList with 20 per page and status
 * argument "1". Each entry is shown as a MemberAuditingHistoryItemView row without divider lines.
 * Every page number is sent to the server. A null result becomes an empty list and an error string
 * goes to onLoadError.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;
import cn.lorvatix.zhsq.module.smarthome.view.MemberAuditingHistoryItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MemberAuditingHistoryAdapter extends GpMiscListViewAdapter<RoomAuditModel> {
    /**
     * 双击事件
     **/
    private ClickListeners.DualClickListener<RoomAuditModel> onDoubleClickLitener;

    @Override
    protected void loadData(final int page) {
        // Matches the pending-audit request except for the status "1", so both adapters share the
        // same paging of 20.
        MyHomeManager.getInstance().getRoomAuditList(page, 20, "1", new ResultCallback<String, List<RoomAuditModel>>() {
            @Override
            public void run(String error, List<RoomAuditModel> list) {
                if (error == null) {
                    if (list == null) {
                        onLoadData(page, new ArrayList<RoomAuditModel>());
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
    protected GpMiscListViewItem<RoomAuditModel> createView(RoomAuditModel item) {
        // Uses the application context from AppHolder; the item argument is not used to build the
        // view.
        MemberAuditingHistoryItemView view = new MemberAuditingHistoryItemView(AppHolder.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
