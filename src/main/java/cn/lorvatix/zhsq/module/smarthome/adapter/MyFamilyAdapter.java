/*
 * Feeds a paged list with the members that MyHomeManager.getFamilyList returns, building one
 * MyFamilyItemView per entry. The double-click listener is passed into each card at creation, so
 * cards built before setOnDoubleClickLitener is called keep the listener held at that time.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.view.MyFamilyItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MyFamilyAdapter extends GpMiscListViewAdapter<MemberInfoModel> {

    private ClickListeners.DualClickListener<MemberInfoModel> onDoubleClickLitener;

    public ClickListeners.DualClickListener<MemberInfoModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // Everything comes in the first request: for pageIndex 2 or higher the adapter reports an
        // empty list without calling the manager.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList());
            return;
        }
        MyHomeManager.getInstance().getFamilyList(new ResultCallback<String, List<MemberInfoModel>>() {
            @Override
            public void run(String errorInfo, List<MemberInfoModel> houseList) {
                // With no error, a null list becomes an empty one; with an error, the message goes
                // to onLoadError and no data is reported.
                if (errorInfo == null) {
                    if (houseList == null) {
                        MyFamilyAdapter.this.onLoadData(pageIndex, new ArrayList<MemberInfoModel>());
                    } else {
                        MyFamilyAdapter.this.onLoadData(pageIndex, houseList);
                    }
                } else {
                    MyFamilyAdapter.this.onLoadError(errorInfo);
                }
            }
        });
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MemberInfoModel> l) {
        onDoubleClickLitener = l;
    }

    @Override
    protected GpMiscListViewItem<MemberInfoModel> createView(MemberInfoModel itemEntity) {
        // Each card gets the listener held right now and has its top and bottom lines turned off.
        MyFamilyItemView card = new MyFamilyItemView(AppHolder.getApp(), null);
        card.setOnDoubleClickLitener(onDoubleClickLitener);
        card.setTopLineVisibility(false);
        card.setBottomLineVisibility(false);
        return card;
    }
}
