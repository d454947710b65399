/*
 * Fetches vote entries one page at a time through MoreManager, 20 per request, filtered by the
 * organization id from the constructor. The list goes to onLoadData, or the error text goes to
 * onLoadError. Row views hide both divider lines.
 */
package cn.lorvatix.zhsq.module.more.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.model.VoteListModel;
import cn.lorvatix.zhsq.module.more.view.VoteListItemView;

import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class VoteListAdapter extends GpMiscListViewAdapter<VoteListModel> {

    String organizationId = "";

    public VoteListAdapter(String organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // A null s is the success case. The captured pageIndex is passed back unchanged, so a
        // request for page 4 is reported as page 4.
        MoreManager.getInstance().getVoteList(""+pageIndex, "20", organizationId, new ResultCallback<String, List<VoteListModel>>() {
            @Override
            public void run(String s, List<VoteListModel> result) {
                if(s == null) {
                    onLoadData(pageIndex, result);
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<VoteListModel> createView(VoteListModel voteModel) {
        VoteListItemView itemView = new VoteListItemView(AppHolder.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }

}
