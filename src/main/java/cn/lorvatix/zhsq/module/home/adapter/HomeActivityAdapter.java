/*
 * Loads pages of ActivityInfoModel from HomeManager for the logged-in user's community and shows
 * each as a HomeActivityItemView without top or bottom divider lines. loadData sends the page
 * index and a fixed page size of 20 as strings, then reports the result through onLoadData or
 * onLoadError. Rows created after setOnSingleClickLitener receive its listener.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;
import cn.lorvatix.zhsq.module.home.view.HomeActivityItemView;
import cn.lorvatix.zhsq.module.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import app.listeners.ClickListeners;

import app.AppHolder;

public class HomeActivityAdapter extends GpMiscListViewAdapter<ActivityInfoModel> {

    @Override
    protected void loadData(final int pageIndex) {
        // The community id is read from LoginManager on every page request, so a later community
        // change affects the next page fetched.
        HomeManager.getInstance().getActivityList("" + pageIndex, "20",
                "" + LoginManager.getInstance().getCommunityInfo().getId(),
                new ResultCallback<String, List<ActivityInfoModel>>() {
                    @Override
                    public void run(String error, List<ActivityInfoModel> model) {
                        if (error == null) {
                            // A successful call that returns no list is passed on as an empty
                            // page.
                            if (model == null) {
                                onLoadData(pageIndex, new ArrayList<ActivityInfoModel>());
                            } else {
                                onLoadData(pageIndex, model);
                            }
                        } else {
                            onLoadError(error);
                        }
                    }
                });
    }

    /**
     * Read only when each row view is created, so setting it later does not reach rows already
     * made.
     */
    ClickListeners.SingleClickListener<ActivityInfoModel> onSingleClickLitener;

    public void setOnSingleClickLitener(ClickListeners.SingleClickListener<ActivityInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }

    @Override
    protected GpMiscListViewItem<ActivityInfoModel> createView(ActivityInfoModel iModel) {
        HomeActivityItemView homeActivityItemView = new HomeActivityItemView(AppHolder.getApp(), null);
        homeActivityItemView.setOnSingleClickLitener(onSingleClickLitener);
        homeActivityItemView.setTopLineVisibility(false);
        homeActivityItemView.setBottomLineVisibility(false);
        return homeActivityItemView;
    }

}
