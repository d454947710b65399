/*
 * Requests pages of NoticeInfoModel from HomeManager for the logged-in user's community, twenty
 * per page, and shows each as a NoticeListItemView with its divider lines hidden.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.home.view.NoticeListItemView;
import cn.lorvatix.zhsq.module.login.LoginManager;

import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class NoticeListAdapter extends GpMiscListViewAdapter<NoticeInfoModel> {
    @Override
    protected void loadData(final int pageIndex) {
        // Page index, page size and community id are all sent as strings; the community id is read
        // from LoginManager each time a page is requested.
        HomeManager.getInstance().getNoticeList("" + pageIndex, "20",
                "" + LoginManager.getInstance().getCommunityInfo().getId(),
                new ResultCallback<String, List<NoticeInfoModel>>() {
                    @Override
                    public void run(String error, List<NoticeInfoModel> model) {
                        // On success the list is handed on exactly as received, and on failure the
                        // error text goes to onLoadError.
                        if (error == null) {
                            onLoadData(pageIndex, model);
                        } else {
                            onLoadError(error);
                        }
                    }
                });
    }

    @Override
    protected GpMiscListViewItem<NoticeInfoModel> createView(NoticeInfoModel iModel) {
        GpMiscListViewItem<NoticeInfoModel> item = new NoticeListItemView(AppHolder.getApp(), null);
        item.setTopLineVisibility(false);
        item.setBottomLineVisibility(false);
        return item;
    }
}
