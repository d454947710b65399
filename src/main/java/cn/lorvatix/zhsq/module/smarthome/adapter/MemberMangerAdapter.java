/*
 * Feeds a paged list with the members that MyHomeManager.getPersonList returns for the id given at
 * construction, building one MemberMangerItemView per entry. The person id and the double-click
 * listener are copied into each card when createView builds it, so changing either later reaches
 * only cards made afterwards.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.view.MemberMangerItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MemberMangerAdapter extends GpMiscListViewAdapter<MemberInfoModel> {
    private long mPersonId;
    private String id;
    private ClickListeners.DualClickListener<MemberInfoModel> onDoubleClickLitener;

    public ClickListeners.DualClickListener<MemberInfoModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    public long getPersonId() {
        return mPersonId;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // Only page 1 reaches the server; any later page is answered at once with an empty list,
        // so the whole member list arrives in one request.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList());
            return;
        }
        MyHomeManager.getInstance().getPersonList(id, new ResultCallback<String, List<MemberInfoModel>>() {
            @Override
            public void run(String errorInfo, List<MemberInfoModel> houseList) {
                // A null error means success; a null list is turned into an empty one, so
                // onLoadData never receives null from here, and an error message goes only to
                // onLoadError.
                if (errorInfo == null) {
                    if (houseList == null) {
                        MemberMangerAdapter.this.onLoadData(pageIndex, new ArrayList<MemberInfoModel>());
                    } else {
                        MemberMangerAdapter.this.onLoadData(pageIndex, houseList);
                    }
                } else {
                    MemberMangerAdapter.this.onLoadError(errorInfo);
                }
            }
        });
    }

    public MemberMangerAdapter(String id, long personid) {
        mPersonId = personid;
        this.id = id;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MemberInfoModel> l) {
        onDoubleClickLitener = l;
    }

    @Override
    protected GpMiscListViewItem<MemberInfoModel> createView(MemberInfoModel itemEntity) {
        // Cards are built with the application context and no attribute set, and their top and
        // bottom lines are hidden.
        MemberMangerItemView card = new MemberMangerItemView(AppHolder.getApp(), null);
        card.setPersonId(mPersonId);
        card.setOnDoubleClickLitener(onDoubleClickLitener);
        card.setTopLineVisibility(false);
        card.setBottomLineVisibility(false);
        return card;
    }

    public void setPersonId(long mPersonId) {
        this.mPersonId = mPersonId;
    }
}
