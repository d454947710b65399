/*
 * Shows a list of vote topics handed in by the caller, with no server request. Page 1 returns that
 * list and later pages return an empty one. Each row view gets the answered and public flags
 * stored at construction.
 */
package cn.lorvatix.zhsq.module.more.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.VoteTopicBean;
import cn.lorvatix.zhsq.module.more.view.VoteItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

public class VoteAdapter extends GpMiscListViewAdapter<VoteTopicBean> {

    private List<VoteTopicBean> dataList;
    private boolean mAnswered;
    private boolean mPublic;

    public VoteAdapter(List<VoteTopicBean> data, boolean answered, boolean isPublic) {
        dataList = data;
        mAnswered = answered;
        mPublic = isPublic;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // An index of 0 or below also takes the else branch and is reported as page 1 with the
        // full list.
        if(pageIndex > 1) {
            List<VoteTopicBean> list = new ArrayList<>();
            onLoadData(pageIndex, list);
        } else {
            onLoadData(1, dataList);
        }

    }

    @Override
    protected GpMiscListViewItem<VoteTopicBean> createView(VoteTopicBean voteModel) {
        VoteItemView itemView = new VoteItemView(AppHolder.getApp(), null);
        itemView.setAnswered(mAnswered, mPublic);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }
}
