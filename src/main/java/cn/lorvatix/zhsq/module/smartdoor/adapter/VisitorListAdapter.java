/*
 * Supplies the visitors of one organization to a paged list view, each in a VisitorListItemView
 * without divider lines. Only page 1 calls HomeManager.getVisitorList, with page size 20, and
 * every later page is answered at once with an empty list.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorModel;
import cn.lorvatix.zhsq.module.smartdoor.view.VisitorListItemView;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class VisitorListAdapter extends GpMiscListViewAdapter<VisitorModel> {

    /**
     * Organization whose visitors are requested; it is set once by the constructor.
     */
    String organizationId = "";

    public VisitorListAdapter(String organizationId){
        this.organizationId = organizationId;
    }

    @Override
    protected void loadData(final int pageIndex) {

        // Any page above 1 returns zero items without a request, so the list holds only what the
        // page-1 request returned.
        if(pageIndex > 1){
            onLoadData(pageIndex, new ArrayList<VisitorModel>());
        }else{
            // Since this branch runs only when pageIndex is 1 or less, the request asks for that
            // page with a fixed size of 20.
            HomeManager.getInstance().getVisitorList(pageIndex, 20, organizationId, new ResultCallback<String, List<VisitorModel>>() {

                @Override
                public void run(String err, List<VisitorModel> visitorModels) {
                    // A null err means success; any other value goes to onLoadError instead of
                    // loading data.
                    if (err == null) {
                        onLoadData(pageIndex, visitorModels);
                    } else {
                        onLoadError(err);
                    }
                }
            });
        }
    }

    @Override
    protected GpMiscListViewItem<VisitorModel> createView(VisitorModel model) {
        VisitorListItemView att = new VisitorListItemView(AppHolder.getApp(), null);
        att.setTopLineVisibility(false);
        att.setBottomLineVisibility(false);
        return att;
    }
}
