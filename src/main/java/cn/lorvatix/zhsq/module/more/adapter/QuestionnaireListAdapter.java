/*
 * Loads questionnaires page by page from MoreManager for the given organization id, 20 per page.
 * Each page goes to the shared list base class, or the error message does if the request fails.
 * Rows are list item views with their top and bottom lines hidden.
 */
package cn.lorvatix.zhsq.module.more.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireListModel;
import cn.lorvatix.zhsq.module.more.view.QuestionnaireListItemView;

import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class QuestionnaireListAdapter extends GpMiscListViewAdapter<QuestionnaireListModel> {

    String organizationId = "";

    public QuestionnaireListAdapter(String organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // pageIndex is final so the callback can pass the same index back: a request for page 2 is
        // answered with onLoadData(2, result). A non-null errorMsg goes to onLoadError instead.
        MoreManager.getInstance().getQuestionnaireList(""+pageIndex, "20", organizationId, new ResultCallback<String, List<QuestionnaireListModel>>() {
            @Override
            public void run(String errorMsg, List<QuestionnaireListModel> result) {
                if(errorMsg == null) {
                    onLoadData(pageIndex, result);
                } else {
                    onLoadError(errorMsg);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<QuestionnaireListModel> createView(QuestionnaireListModel questionnaireModel) {
        QuestionnaireListItemView itemView = new QuestionnaireListItemView(AppHolder.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }

}
