/*
 * Shows members from MyHomeManager.getNoAddFamilyList for the id given at construction, using
 * ChooseFamilyItemView rows without divider lines. The whole list is fetched by a single request
 * for page 1, and later pages are answered at once with an empty list. A null result becomes an
 * empty list and an error string goes to onLoadError.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.view.ChooseFamilyItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class ChooseFamilyAdapter extends GpMiscListViewAdapter<MemberInfoModel> {
    /**
     * Passed unchanged to getNoAddFamilyList on each page-1 load; it is not checked for null here.
     */
    private String id;

    public ChooseFamilyAdapter(String id) {
        this.id = id;
    }

    @Override
    protected void loadData(final int page) {
        // For example, page 2 or higher makes no request and yields no rows.
        if (page > 1) {
            onLoadData(page, new ArrayList<MemberInfoModel>());
            return;
        }
        MyHomeManager.getInstance().getNoAddFamilyList(id, new ResultCallback<String, List<MemberInfoModel>>() {
            @Override
            public void run(String error, List<MemberInfoModel> list) {
                if (error == null) {
                    if (list == null) {
                        onLoadData(page, new ArrayList<MemberInfoModel>());
                    } else {
                        onLoadData(page, list);
                    }
                } else {
                    onLoadError(error);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<MemberInfoModel> createView(MemberInfoModel item) {
        // Uses the application context from AppHolder; the item argument is not used to build the
        // view.
        ChooseFamilyItemView view = new ChooseFamilyItemView(AppHolder.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;

    }
}
