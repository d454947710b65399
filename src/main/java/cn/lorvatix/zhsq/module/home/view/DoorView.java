/*
 * Shows a horizontal strip of communities above a two-column grid of door and camera entries, and
 * passes a tapped grid entry on to an outside listener. initViews builds the grid adapter, seeded
 * with the logged-in organization. onLoad builds the strip adapter and then fetches the
 * organization list, whose callback fills the strip. Tapping a community marks it selected in the
 * strip and points the grid adapter at that organization. refresh clears the strip selection to
 * -1, fetches the list again and reseeds the grid with the logged-in organization.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.control.list.grid.EmptyGridView;
import cn.lorvatix.zhsq.control.list.grid.GpGridView;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewAdapter;
import cn.lorvatix.zhsq.module.home.adapter.HCommunityAdapter;
import cn.lorvatix.zhsq.module.home.adapter.OrderGridItemAdapter;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.renrimex.ui.control.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class DoorView extends BaseView {

    @BindView(R.id.gp_list)
    GpGridView gp_list;
    @BindView(R.id.lv_communtiy)
    HorizontalListView lv_communtiy;
    private  ClickListeners.SingleClickListener<DoorInfoModel> onSingleClickLitener;
    OrderGridItemAdapter orderGridItemAdapter;
    HCommunityAdapter hCommunityAdapter;
    /**
     * Each successful fetch replaces this list. The strip's click listener reads the field at
     * click time, so a tapped position always indexes into the latest list.
     */
    List<MyOrganizationInfoModel> myOrganizationInfoModels = new ArrayList<>();
    public DoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected int getContentView() {
        return R.layout.view_door;
    }

    private void initCommunityAdapter(){
        hCommunityAdapter = new HCommunityAdapter();
        hCommunityAdapter.setData(myOrganizationInfoModels);
        lv_communtiy.setAdapter(hCommunityAdapter);
        lv_communtiy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection key is the organization id, not the row position; HCommunityView
                // compares it with each row's id to choose bold text.
                hCommunityAdapter.setPosit(myOrganizationInfoModels.get(i).getId());
                orderGridItemAdapter.setId(myOrganizationInfoModels.get(i));
            }
        });
    }

    public ClickListeners.SingleClickListener<DoorInfoModel> getOnSingleClickLitener() {
        return onSingleClickLitener;
    }

    public void getOrganizationList(){
        MyHomeManager.getInstance().getOrganizationList(new ResultCallback<String, List<MyOrganizationInfoModel>>() {
            @Override
            public void run(String error, List<MyOrganizationInfoModel> data) {
                if(error == null){
                    myOrganizationInfoModels = data;
                    hCommunityAdapter.setData(myOrganizationInfoModels);
                    if(myOrganizationInfoModels.size() >0){


                    }else{
                        // With no organizations, the grid adapter gets a fresh empty model instead
                        // of keeping the previous organization.
                        orderGridItemAdapter.setId(new MyOrganizationInfoModel());
                    }
                }
            }
        });
    }
    @Override
    protected void initViews() {
        super.initViews();
        gp_list.setNumColumns(2);
         // Seeds the grid with the organization from LoginManager, so entries can load before any
         // community is tapped.
         orderGridItemAdapter = new OrderGridItemAdapter(LoginManager.getInstance().getMyOrganizationInfo());
        orderGridItemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<DoorInfoModel>() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean toEnd) {

            }

            @Override
            public void onClick(DoorInfoModel data) {
                // The outside listener is optional; taps are dropped until setOnSingleClickLitener
                // is called.
                if(onSingleClickLitener != null){
                    onSingleClickLitener.onSingleClick(data);
                }
            }

            @Override
            public void onLongClick(DoorInfoModel data) {

            }
        });
        gp_list.setAdapter(orderGridItemAdapter);
        // 设置 空View
        gp_list.setEmptyViewProperty(App.getinst().getResources().getString(R.string.no_data), App.getinst().getResources().getString(R.string.refresh), new EmptyGridView.EmptyGridViewListener(){
            @Override
            public void onClick(EmptyGridView emptyView) {
                // The retry action on the empty view runs the same grid refresh as the initial
                // load.
                gp_list.refresh();
            }
        });
        gp_list.refresh();

    }

    @Override
    public void onLoad() {
        super.onLoad();
        LogUtil.d("获取小区","onLoad");
        // Order matters: the fetch callback calls setData on hCommunityAdapter, so the adapter
        // must exist before getOrganizationList starts.
        initCommunityAdapter();
        getOrganizationList();


    }

    public void refresh(){
        LogUtil.d("获取小区","refresh");
        // hCommunityAdapter stays null until onLoad runs, so calling refresh before then does
        // nothing.
        if(hCommunityAdapter != null){
            LogUtil.d("获取小区","refresh 111");
            // -1 means no explicit selection, which makes each strip row bold the logged-in
            // organization instead.
            hCommunityAdapter.setPosit(-1);
            getOrganizationList();
            orderGridItemAdapter.setId(LoginManager.getInstance().getMyOrganizationInfo());
        }


    }

    public void setOnSingleClickLitener(ClickListeners.SingleClickListener<DoorInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }
}
