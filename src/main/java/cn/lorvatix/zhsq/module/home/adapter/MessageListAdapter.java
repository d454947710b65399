/*
 * Fills a list of NoticeInfoModel rows from the key data held by LoginManager, with no network
 * call, and shows each as a MessageListItemView with its divider lines hidden. The type passed to
 * the constructor or to setType decides whether loadData supplies rows, and setType reloads the
 * list through onRefresh.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.home.view.MessageListItemView;
import cn.lorvatix.zhsq.module.login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppHolder;

public class MessageListAdapter extends GpMiscListViewAdapter<NoticeInfoModel> {
    private int type;

    public MessageListAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // Only the first page is built from stored data; any later page is answered with an empty
        // list, so the whole list comes from page 1.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList<NoticeInfoModel>());
            return;
        }
        // Types 0 and 1 get no data here. Other types show a reversed copy of the stored key data,
        // last entry first, so the stored order stays as received.
        if (type != 0 && type != 1) {
            List<NoticeInfoModel> list = new ArrayList<>(LoginManager.getInstance().getKeyDataModel());
            Collections.reverse(list);
            onLoadData(pageIndex, list);
        }
    }

    public void setType(int type) {
        this.type = type;
        onRefresh();
    }

    @Override
    protected GpMiscListViewItem<NoticeInfoModel> createView(NoticeInfoModel iModel) {
        GpMiscListViewItem<NoticeInfoModel> item = new MessageListItemView(AppHolder.getApp(), null);
        item.setTopLineVisibility(false);
        item.setBottomLineVisibility(false);
        return item;
    }
}
