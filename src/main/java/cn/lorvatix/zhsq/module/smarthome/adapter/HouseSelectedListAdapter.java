/*
 * Loads one of two room lists in a single page-1 request and shows each entry with
 * HouseSelectedListItemView. With type 1 it fetches the binding list for the community id; any
 * other type fetches the unit list for that community and the building name. The same type is
 * passed to every row view, so rows are built for the same mode that chose the request. Later
 * pages get an empty list, a null result becomes empty, and an error string goes to onLoadError.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;
import cn.lorvatix.zhsq.module.smarthome.view.HouseSelectedListItemView;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class HouseSelectedListAdapter extends GpMiscListViewAdapter<RoomInfoModel> {
    /**
     * The first argument of both MyHomeManager requests.
     */
    private String communityId;
    /**
     * Read only by the unit-list branch, so with type 1 it can be null without effect on the
     * request.
     */
    private String buildingName;
    // 1: load the binding list; otherwise load the unit list of the building
    private int type;

    /**
     * The parameter named id is stored as communityId.
     */
    public HouseSelectedListAdapter(String id, String buildingName, int type) {
        this.communityId = id;
        this.buildingName = buildingName;
        this.type = type;
    }


    @Override
    protected void loadData(final int page) {
        if (page > 1) {
            onLoadData(page, new ArrayList<RoomInfoModel>());
            return;
        }
        // For example, type 1 calls getSimpleBindingList(communityId), while type 0 or 2 calls
        // getSimpleUnitList(communityId, buildingName).
        if (type == 1) {
            MyHomeManager.getInstance().getSimpleBindingList(communityId, new ResultCallback<String, List<RoomInfoModel>>() {
                @Override
                public void run(String error, List<RoomInfoModel> list) {
                    if (error == null) {
                        if (list == null) {
                            onLoadData(page, new ArrayList<RoomInfoModel>());
                        } else {
                            onLoadData(page, list);
                        }
                    } else {
                        onLoadError(error);
                    }
                }
            });
        } else {
            // Handles the result exactly as the binding branch does; only the request differs.
            MyHomeManager.getInstance().getSimpleUnitList(communityId, buildingName, new ResultCallback<String, List<RoomInfoModel>>() {
                @Override
                public void run(String error, List<RoomInfoModel> list) {
                    if (error == null) {
                        if (list == null) {
                            onLoadData(page, new ArrayList<RoomInfoModel>());
                        } else {
                            onLoadData(page, list);
                        }
                    } else {
                        onLoadError(error);
                    }
                }
            });
        }
    }

    @Override
    protected GpMiscListViewItem<RoomInfoModel> createView(RoomInfoModel item) {
        // Passes type to the row so each view is built with the same mode as the request.
        HouseSelectedListItemView view = new HouseSelectedListItemView(KeyboardUtils.getContext(), null, type);
        return view;

    }
}
