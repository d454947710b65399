/*
 * Shows an already loaded list of questionnaire topics in the shared list control, with no network
 * request. The list from the constructor is served as page 1 and later pages receive an empty
 * list. Every row view gets the same answered and public flags.
 */
package cn.lorvatix.zhsq.module.more.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireTopicModel;
import cn.lorvatix.zhsq.module.more.view.QuestionnaireItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

public class QuestionnaireAdapter extends GpMiscListViewAdapter<QuestionnaireTopicModel> {

    private List<QuestionnaireTopicModel> dataList;
    private boolean mAnswered;
    private boolean mPublic;

    public QuestionnaireAdapter(List<QuestionnaireTopicModel> data, boolean answered, boolean isPublic) {
        this.dataList = data;
        mAnswered = answered;
        mPublic = isPublic;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // Any index of 1 or less, for example 0, falls to the else branch and is reported as page
        // 1 with the full list.
        if(pageIndex > 1) {
            List<QuestionnaireTopicModel> list = new ArrayList<>();
            onLoadData(pageIndex, list);
        } else {
            onLoadData(1, dataList);
        }
    }

    @Override
    protected GpMiscListViewItem<QuestionnaireTopicModel> createView(QuestionnaireTopicModel questionnaireModel) {
        QuestionnaireItemView itemView = new QuestionnaireItemView(AppHolder.getApp(), null);
        itemView.setAnswered(mAnswered, mPublic);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }
}
