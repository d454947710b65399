/*
 * Pages through room-audit entries from MyHomeManager.getRoomAuditList, requesting 20 per page
 * with status argument "0". Each entry is shown as a MemberAuditingItemView row without divider
 * lines. Unlike the single-request adapters here, every page number is sent to the server. A null
 * result becomes an empty list and an error string goes to onLoadError. The adapter's double-click
 * listener is copied into each row when it is created.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;
import cn.lorvatix.zhsq.module.smarthome.view.MemberAuditingItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MemberAuditingAdapter extends GpMiscListViewAdapter<RoomAuditModel> {
    /**
     * 双击事件
     **/
    private ClickListeners.DualClickListener<RoomAuditModel> onDoubleClickLitener;

    public ClickListeners.DualClickListener<RoomAuditModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    @Override
    protected void loadData(final int page) {
        // Sends the page number as given, a page size of 20 and status "0"; the history adapter
        // sends "1" for the same call.
        MyHomeManager.getInstance().getRoomAuditList(page, 20, "0", new ResultCallback<String, List<RoomAuditModel>>() {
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

    /**
     * Affects only rows created after this call, because createView copies the current value into
     * each new view.
     */
    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<RoomAuditModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    @Override
    protected GpMiscListViewItem<RoomAuditModel> createView(RoomAuditModel item) {

        // Uses the application context from AppHolder and hands each new row the listener held at
        // this moment.
        MemberAuditingItemView view = new MemberAuditingItemView(AppHolder.getApp(), null);
        view.setOnDoubleClickLitener(onDoubleClickLitener);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
