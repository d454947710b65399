/*
 * Supplies recruitment entries to the shared paged list control. loadData asks MoreManager for one
 * page of 20 entries for the organization id given at construction, then passes the list or the
 * error text back to the base class. createView returns a row view with both divider lines hidden.
 */
package cn.lorvatix.zhsq.module.more.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.model.RecruitmentModel;
import cn.lorvatix.zhsq.module.more.view.RecruitmentListItemView;

import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class CommunityRecruitmentListAdapter extends GpMiscListViewAdapter<RecruitmentModel> {

    String organizationId = "";

    public CommunityRecruitmentListAdapter(String organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // The page index is sent as text, so page 3 becomes "3". A null first callback argument
        // means success and sends the list to onLoadData; any other value goes to onLoadError.
        MoreManager.getInstance().getRecruitmentList(""+pageIndex, "20", organizationId, new ResultCallback<String, List<RecruitmentModel>>() {
            @Override
            public void run(String s, List<RecruitmentModel> list) {
                if(s == null) {
                    onLoadData(pageIndex, list);
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<RecruitmentModel> createView(RecruitmentModel recruitmentModel) {
        // Built with the application context and no XML attribute set.
        RecruitmentListItemView itemView = new RecruitmentListItemView(AppHolder.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }

}
