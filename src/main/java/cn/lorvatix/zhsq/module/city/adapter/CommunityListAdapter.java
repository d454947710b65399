/*
 * Loads nearby communities through the list base class. Only page 1 queries the manager with the
 * current longitude, latitude and areaCode; later pages complete with an empty list. setAreaCode
 * and updateLocal change the query inputs and call onRefresh to reload.
 */
package cn.lorvatix.zhsq.module.city.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.city.view.CommunityListItemView;

import com.renrimex.utils.StringUtils;
import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

/**
 * 小区列表
 */

public class CommunityListAdapter extends GpMiscListViewAdapter<CommunityListModel> {

    /**
     * Default query inputs, used until updateLocal replaces them.
     */
    private String longitude = "121.54740315106355";
    private String latitude = "29.90109038523357";
    private String areaCode = "330205";

    @Override
    protected void loadData(final int pageIndex) {
        // Pages above 1 report an empty result without a request, so the list never grows past the
        // first response.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList<CommunityListModel>());
        } else {
            CityAndCommunityManager.getInstance().getNearOrganizationList(longitude, latitude, areaCode, new ResultCallback<String, List<CommunityListModel>>() {
                @Override
                public void run(String error, List<CommunityListModel> result) {
                    if (error == null) {
                        // A null result is reported as an empty list, so the base class never
                        // receives null.
                        if (result == null)
                            onLoadData(pageIndex, new ArrayList<CommunityListModel>());
                        else
                            onLoadData(pageIndex, result);
                    } else {
                        // The error string is passed on unchanged to onLoadError.
                        onLoadError(error);
                    }
                }
            });
        }
    }

    public void setAreaCode(String areaCode) {
        // A blank area code falls back to the same default, so the query always sends one.
        if (StringUtils.isBlank(areaCode)) this.areaCode = "330205";
        else this.areaCode = areaCode;
        onRefresh();
    }

    /**
     * Parameters come as latitude then longitude, while the query call passes longitude first.
     */
    public void updateLocal(String latitude, String longitude, String areaCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        if (StringUtils.isBlank(areaCode)) this.areaCode = "330205";
        else this.areaCode = areaCode;
        onRefresh();
    }

    @Override
    protected
    GpMiscListViewItem<CommunityListModel> createView(CommunityListModel data) {
        // Every row gets the same item view type, and the data argument is not used here.
        return new CommunityListItemView(KeyboardUtils.getContext(), null);
    }
}
