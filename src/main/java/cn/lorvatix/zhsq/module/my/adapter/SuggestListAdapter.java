/*
 * Loads the user's feedback history for SuggestHistoryActivity. Page 1 comes from
 * MyManager.suggestList with a page size of 20, and each entry is drawn by a SuggestListItemView.
 * Results go to the base class through onLoadData, and errors go through onLoadError.
 */
package cn.lorvatix.zhsq.module.my.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.module.my.model.SuggestModel;
import cn.lorvatix.zhsq.module.my.view.SuggestListItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class SuggestListAdapter extends GpMiscListViewAdapter<SuggestModel> {
    @Override
    protected void loadData(int pageIndex) {
        // Only the first page is fetched; any later page is answered at once with an empty list.
        if (pageIndex>1){
            onLoadData(pageIndex,new ArrayList<SuggestModel>());
            return;
        }
        MyManager.getInstance().suggestList(pageIndex, 20, new ResultCallback<String, List<SuggestModel>>() {
            @Override
            public void run(String errMsg, List<SuggestModel> suggestModels) {
                if (errMsg ==null){
                    // Unlike ChooseCommunityAdapter, a null list without an error is passed on
                    // unchanged.
                    onLoadData(pageIndex,suggestModels);
                }else {
                    onLoadError(errMsg);
                }
            }

        });
    }

    @Override
    protected GpMiscListViewItem<SuggestModel> createView(SuggestModel model) {
        SuggestListItemView view = new SuggestListItemView(AppHolder.getApp(),null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
