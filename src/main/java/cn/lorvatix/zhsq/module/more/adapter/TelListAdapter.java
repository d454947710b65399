/*
 * Provides the telephone list to the shared list control from a single server request. Only page 1
 * asks MoreManager for up to 20 entries for the stored organization id. Higher pages are answered
 * at once with an empty list, and rows are list item views with their divider lines hidden.
 */
package cn.lorvatix.zhsq.module.more.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.model.TelListModel;
import cn.lorvatix.zhsq.module.more.view.TelListItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class TelListAdapter extends GpMiscListViewAdapter<TelListModel> {

    String organizationId = "";

    public TelListAdapter(String organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    protected void loadData(final int pageIndex) {

        // The early return keeps pages 2 and up from reaching the server call; page 2, for
        // example, is reported with an empty list.
        if(pageIndex > 1) {
            List<TelListModel> list = new ArrayList<>();
            onLoadData(pageIndex, list);
            return;
        }

        MoreManager.getInstance().getTelList(""+pageIndex, "20", organizationId, new ResultCallback<String, List<TelListModel>>() {
            @Override
            public void run(String s, List<TelListModel> result) {
                if(s == null) {
                    onLoadData(pageIndex, result);
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<TelListModel> createView(TelListModel telListModel) {
        TelListItemView itemView = new TelListItemView(AppHolder.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }

}
