/*
 * Shows the doors of one organization in a grid of OrderGridItemView cells. loadData asks
 * HomeManager for the door list of the organization held at request time, tags each door with a
 * community name and hands the list to onLoadData. setId swaps the organization and reloads
 * through onRefresh. Only page 1 triggers a request.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewAdapter;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewItem;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.home.view.OrderGridItemView;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class OrderGridItemAdapter extends GpMiscGridViewAdapter<DoorInfoModel> {
    private MyOrganizationInfoModel myOrganizationInfoModel;

    public OrderGridItemAdapter(MyOrganizationInfoModel myOrganizationInfoModel) {
        this.myOrganizationInfoModel = myOrganizationInfoModel;
    }

    @Override
    protected void loadData(final int pageIndex) {

        // Pages after the first get an empty list, so all doors come from the single first
        // request.
        if (pageIndex > 1) {

            onLoadData(pageIndex, new ArrayList<DoorInfoModel>());
            return;
        }
        //获取门信息
        final MyOrganizationInfoModel requestOrganization = myOrganizationInfoModel;
        HomeManager.getInstance().getDoorList("" + requestOrganization.getId(),
                new ResultCallback<String, List<DoorInfoModel>>() {
                    @Override
                    public void run(String error, List<DoorInfoModel> model) {
                        // The comparison is by object identity: after setId is called with a new
                        // but equal model, the earlier response is still discarded, whether it
                        // succeeded or failed.
                        if (requestOrganization != myOrganizationInfoModel) {
                            return;
                        }
                        if (error == null) {
                            // Stamps each door with the name of the organization the request
                            // was made for; responses for an organization since replaced by
                            // setId are dropped above.
                            for (int i = 0; i < model.size(); i++) {
                                model.get(i).setCommunityName(requestOrganization.getName());
                            }
                            onLoadData(pageIndex, model);
                        } else {
                            onLoadError(error);
                        }
                    }
                });
    }

    public void setId(MyOrganizationInfoModel myOrganizationInfoModel) {
        this.myOrganizationInfoModel = myOrganizationInfoModel;
        onRefresh();
    }

    @Override
    protected GpMiscGridViewItem<DoorInfoModel> createView(DoorInfoModel iModel) {
        GpMiscGridViewItem<DoorInfoModel> item = new OrderGridItemView(AppHolder.getApp(), null);
        item.setTopLineVisibility(false);
        item.setBottomLineVisibility(false);
        return item;
    }
}
