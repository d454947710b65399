/*
 * Lists the users enrolled in one activity, identified by the id given to the constructor, as
 * PersonListItemView rows with divider lines hidden. Only page 1 asks HomeManager for the
 * enrolment list; later pages are answered with an empty list, so every row comes from that one
 * request.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.ActivityUserModel;
import cn.lorvatix.zhsq.module.home.view.PersonListItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class PersonListAdapter extends GpMiscListViewAdapter<ActivityUserModel> {

    /**
     * Fixed for the adapter's lifetime, since no setter changes it.
     */
    private String id;

    public PersonListAdapter(String id) {
        this.id = id;
    }

    @Override
    protected void loadData(final int pageIndex) {
        if (pageIndex > 1) {

            onLoadData(pageIndex, new ArrayList<ActivityUserModel>());
            return;
        }
        //获取活动报名用户信息
        HomeManager.getInstance().getEnterUserList(id,
                new ResultCallback<String, List<ActivityUserModel>>() {
                    @Override
                    public void run(String error, List<ActivityUserModel> model) {
                        // On success the received list goes to onLoadData unchanged; otherwise the
                        // error text is passed to onLoadError.
                        if (error == null) {
                            onLoadData(pageIndex, model);
                        } else {
                            onLoadError(error);
                        }
                    }
                });
    }

    @Override
    protected GpMiscListViewItem<ActivityUserModel> createView(ActivityUserModel iModel) {
        GpMiscListViewItem<ActivityUserModel> item = new PersonListItemView(AppHolder.getApp(), null);
        item.setTopLineVisibility(false);
        item.setBottomLineVisibility(false);
        return item;
    }
}
