/*
 * Loads the user's houses through MyHomeManager.getMyList into a paged list of MyHouseItemView
 * cards, and on each successful load keeps LoginManager's shared house state in step. An empty
 * result clears the stored current house; a non-empty one fills it with the first house when no
 * named house is stored. The house count is stored in both cases.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.module.smarthome.view.MyHouseItemView;

import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MyHouseAdapter extends GpMiscListViewAdapter<MyHouseModel> {
    private ClickListeners.DualClickListener<MyHouseModel> onDoubleClickLitener;

    public ClickListeners.DualClickListener<MyHouseModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // Pages after the first get an empty list without a request, so the server call and the
        // LoginManager updates below happen only when page 1 loads.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList());
            return;
        }
        MyHomeManager.getInstance().getMyList(new ResultCallback<String, List<MyHouseModel>>() {
            @Override
            public void run(String errorInfo, List<MyHouseModel> houseList) {
                if (errorInfo == null) {
                    if (houseList.size() == 0) {
                        MyHouseAdapter.this.onLoadData(pageIndex, new ArrayList<MyHouseModel>());
                        LoginManager.getInstance().setMyHouseInfo(null);
                    } else {
                        MyHouseAdapter.this.onLoadData(pageIndex, houseList);
                        // A stored current house with a non-blank name is kept even if it is
                        // absent from the new list; only a missing or nameless one is replaced by
                        // houseList.get(0).
                        if (LoginManager.getInstance().getMyHouseInfo() == null
                                || StringUtils.isBlank(LoginManager.getInstance().getMyHouseInfo().getName())) {
                            LoginManager.getInstance().setMyHouseInfo(houseList.get(0));
                        }
                    }
                    // The count is stored as text, so three houses give the string "3" and an
                    // empty list gives "0".
                    LoginManager.getInstance().setMyHouseCount(houseList.size() + "");
                } else {
                    MyHouseAdapter.this.onLoadError(errorInfo);
                }
            }
        });
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MyHouseModel> l) {
        onDoubleClickLitener = l;
    }

    @Override
    protected GpMiscListViewItem<MyHouseModel> createView(MyHouseModel itemEntity) {
        MyHouseItemView card = new MyHouseItemView(AppHolder.getApp(), null);
        card.setOnDoubleClickLitener(onDoubleClickLitener);
        card.setTopLineVisibility(false);
        card.setBottomLineVisibility(false);
        return card;
    }
}
