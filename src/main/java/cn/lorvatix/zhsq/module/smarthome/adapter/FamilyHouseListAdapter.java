/*
 * Shows the rooms from MyHomeManager.getFamilyRoomList for the id given at construction, using
 * FamilyHouseListItemView rows. The list is fetched in a single page-1 request, later pages get an
 * empty list, null is treated as empty, and errors go to onLoadError. The adapter's double-click
 * listener is copied into each row view when that view is created. It therefore has to be set
 * before rows are built, because earlier rows keep whatever value was set then.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;
import cn.lorvatix.zhsq.module.smarthome.view.FamilyHouseListItemView;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class FamilyHouseListAdapter extends GpMiscListViewAdapter<RoomInfoModel> {
    /**
     * Sent to getFamilyRoomList on each page-1 load.
     */
    private String id;
    /**
     * 双击事件
     **/
    private ClickListeners.DualClickListener<RoomInfoModel> onDoubleClickLitener;

    public FamilyHouseListAdapter(String id) {
        this.id = id;
    }

    public ClickListeners.DualClickListener<RoomInfoModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    @Override
    protected void loadData(final int page) {
        // For example, page 2 answers at once with no rows.
        if (page > 1) {
            onLoadData(page, new ArrayList<RoomInfoModel>());
            return;
        }
        MyHomeManager.getInstance().getFamilyRoomList(id, new ResultCallback<String, List<RoomInfoModel>>() {
            @Override
            public void run(String error, List<RoomInfoModel> list) {
                if (error == null) {
                    if (list == null) {
                        onLoadData(page, new ArrayList<RoomInfoModel>());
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
    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<RoomInfoModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    @Override
    protected GpMiscListViewItem<RoomInfoModel> createView(RoomInfoModel item) {
        // Takes its context from KeyboardUtils.getContext() and sets no divider visibility, so the
        // item view's own defaults apply.
        FamilyHouseListItemView view = new FamilyHouseListItemView(KeyboardUtils.getContext(), null);
        view.setOnDoubleClickLitener(onDoubleClickLitener);
        return view;

    }
}
