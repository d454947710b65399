/*
 * Shows communities under a searchable header and routes a pick by the launching intent's "from"
 * extra: "home" stores the community and posts a change event, "login" stores it and opens the
 * home screen, and anything else opens house selection. The list's area comes from a city event on
 * the city manager's bus or from the device position. After permission and provider checks,
 * location updates are requested. The first fix that geocodes is matched level by level against
 * the city tree loaded from assets, and its converted coordinates and area code go to the adapter.
 * The bus subscription lasts from view setup until destroy.
 */
package cn.lorvatix.zhsq.module.city.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.city.adapter.CommunityListAdapter;
import cn.lorvatix.zhsq.module.city.model.CityCodeModel;
import cn.lorvatix.zhsq.module.city.model.CityEvent;
import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.city.view.CommunityHeaderView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.activity.HouseSelectedActivity;
import cn.lorvatix.zhsq.module.smarthome.model.AddHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.GpsUtil;
import cn.lorvatix.zhsq.utils.LocationUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrimex.data.EventBus;
import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.listeners.ClickListeners;
import app.AppHolder;

/**
 * 选择小区，搜索，切换城市，小区列表
 * 根据经纬度匹配省、市、区
 */

public class ChooseCommunityAcitvity  extends BaseActivity {

    /**
     * Assigned by the generated binding class from R.id.lv_community, which is why it is
     * package-visible rather than private.
     */
    @BindView(R.id.lv_community)
    GpListView lv_community;
    CommunityListAdapter communityListAdapter;
    CommunityHeaderView communityHeaderView;
    /**
     * Last area chosen through a CHOOSE_CITY event; only onEvent writes it.
     */
    CityInfoModel cityInfoModel;
    private boolean isFirst = true;
    /**
     * Launch source read in initViews, where only "login" changes the left button; the click
     * handlers read the extra from the intent again.
     */
    private String from = "";

    /**
     * One request code shared by the permission request and both settings screens opened from the
     * dialogs.
     */
    private static final int MY_PERMISSIONS_LOCAL = 1;


    /**
     * Created lazily in initLocation and reused across repeated location clicks.
     */
    private LocationManager locationManager = null;
    /**
     * Replaced on every initLocation call; removed after a fix is handled or in onDestroy.
     */
    private LocationListener locationListener = null;
    /**
     * Created on the first fix that reaches geo.
     */
    private Geocoder geocoder = null;

    /**
     * Province, city and district tree parsed on an IO thread; geo walks it to find an area id, so
     * it stays null until loading ends.
     */
    List<CityCodeModel> cityCodeModelList = null;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.choose_a_community));
        setRightBtn(getString(R.string.switch_city));
        // Parsing starts first so the tree is being built while the user is still on the screen,
        // before any location fix needs it.
        loadCities();
        from = getIntent().getStringExtra("from");
        if ("login".equals(from)){
            setLeftBtn("");
        }


        initAdapter();
        // Subscribing after initAdapter means the header and adapter already exist when a city
        // event arrives.
        addSubscriber();
    }

    private void loadCities() {
        // ThreadUtils runs doInBackground on its IO pool and delivers onSuccess on the main
        // thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                Log.d("ChooseCommunity", "开始读取");
                //新建一个输入流存储json文件，这里将city.json文件存放在assets文件夹中
                InputStream is = getAssets().open("city.json");
                //读取输入流中的数据至缓存字节数组中
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");
                //解析json
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds CityCodeModel
                // objects; the field is assigned from the background thread.
                cityCodeModelList = gson.fromJson(json, new TypeToken<List<CityCodeModel>>() {
                }.getType());
                // The raw JSON is returned only so onSuccess can log its length.
                return json;
            }

            @Override
            public void onSuccess(String result) {
                Log.d("ChooseCommunity", "读取结束："+result.length());
            }
        });
    }


    private void initAdapter() {
        communityHeaderView = new CommunityHeaderView(KeyboardUtils.getContext(),null);
        communityHeaderView.setListener(new AutoCompleteSearchTextView.SearchTextViewListener() {
            // A search pick gives only a name, so the matching row is found by a linear scan; with
            // duplicate names the last match wins.
            @Override
            public void onItemClick(String arg) {
                CommunityListModel model= new CommunityListModel();
                for (int i =0 ;i<communityListAdapter.getData().size();i++){

                    if(communityListAdapter.getData().get(i).getName().equals(arg)){
                        model = communityListAdapter.getData().get(i);

                    }
                }
                // If no row matched, model is still the freshly built instance, and the blank-name
                // check is what stops routing.
                if(StringUtils.isBlank(model.getName())){
                    return;
                }

                if ("home".equals(getIntent().getStringExtra("from"))){
                    LoginManager.getInstance().setCommunityInfo(model);
                    // The event's source is the anonymous listener, since this refers to it here.
                    MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this,new HouseEventArg(MyHomeManager.communityChange,model)));

                    finish();
                }else if ("login".equals(getIntent().getStringExtra("from"))){
                    LoginManager.getInstance().setCommunityInfo(model);

                    // Finishing after opening home keeps the chooser off the back stack.
                    SytActivityManager.startNew(HomeActivity.class);
                    finish();
                }else {

                    // Any other launch source: id and name are turned into strings by appending
                    // "", and the chooser stays open under the house picker.
                    AddHouseModel addHouseModel = new AddHouseModel();
                    addHouseModel.setCommunitId(model.getId()+"");
                    addHouseModel.setCommunitName(model.getName()+"");

                    // Extras are passed as alternating key and value arguments.
                    SytActivityManager.startNew(HouseSelectedActivity.class, "title", getString(R.string.select_ridge), "mid_name",model.getName(), "communityId", model.getId() + "", "type", 1, "addHouseModel", addHouseModel);



                }
            }

            @Override
            public void onTextChanged(String arg) {

            }
        });
        communityHeaderView.setOnSingleClickLitener(new ClickListeners.SingleClickListener<String>() {
            @Override
            public void onSingleClick(String arg) {
                // "location" starts the permission and position flow; "city" opens the same city
                // list as the right title button.
                if("location".equals(arg)){
                    requestPermissionLocal();
                }else if("city".equals(arg)){
                    SytActivityManager.startNew(CityListActivity.class, "type", 0);
                }
            }
        });


        // The header is attached before the adapter, so it sits above the first loaded rows.
        lv_community.setHeaderView(communityHeaderView);

        communityListAdapter = new CommunityListAdapter();
        communityListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<CommunityListModel>() {
            @Override
            public void onClick(CommunityListModel model) {
                if ("home".equals(getIntent().getStringExtra("from"))){
                    LoginManager.getInstance().setCommunityInfo(model);
                    MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this,new HouseEventArg(MyHomeManager.communityChange,model)));
                    finish();
                }else if ("login".equals(getIntent().getStringExtra("from"))){
                    LoginManager.getInstance().setCommunityInfo(model);
                    SytActivityManager.startNew(HomeActivity.class);
                    finish();
                }else {

                    AddHouseModel addHouseModel = new AddHouseModel();
                    addHouseModel.setCommunitId(model.getId()+"");
                    addHouseModel.setCommunitName(model.getName()+"");

                    SytActivityManager.startNew(HouseSelectedActivity.class, "title", getString(R.string.select_ridge), "mid_name",model.getName(), "communityId", model.getId() + "", "type", 1, "addHouseModel", addHouseModel);

                }
            }

            @Override
            public void onLongClick(CommunityListModel data) {

            }

            @Override
            public void onCmd(int cmd, CommunityListModel data) {

            }

            @Override
            public void onLoadEnd(boolean fromCache) {
                // Only a non-cache load rebuilds the autocomplete names, so suggestions follow
                // fresh rows; rows named A and B give suggestions [A, B].
                if(!fromCache) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < communityListAdapter.getData().size(); i++) {
                        list.add(communityListAdapter.getData().get(i).getName());
                    }
                    communityHeaderView.setSearchData(list);
                }
            }

            @Override
            public void onRefresh() {

            }
        });
        lv_community.setAdapter(communityListAdapter);
        // Triggers the first load, whose completion feeds the search suggestions through
        // onLoadEnd.
        lv_community.refresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_community;
    }


    private void addSubscriber() {
        CityAndCommunityManager.getInstance().getEventBus().register(this);
    }


    private void removeSubscriber() {
        CityAndCommunityManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeSubscriber();
        // Both checks are needed because location setup may never have run; a pending request is
        // cancelled here.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @EventBus.Subscribe
    private void onEvent(CityEvent event){
        // Other event types are ignored; the header shows the city and area names, and the adapter
        // is re-filtered by the area id.
        if(event.getArg().eventType == CityAndCommunityManager.CHOOSE_CITY){
            cityInfoModel = (CityInfoModel) event.getArg().data;
            communityHeaderView.refreshData(cityInfoModel.getCityName(),cityInfoModel.getName());
            communityListAdapter.setAreaCode(cityInfoModel.getId());
        }
    }


    private void requestPermissionLocal() {
        // Both fine and coarse must already be granted to skip the explanation dialog;
        // initLocation itself accepts either.
        if((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ){
            doSomeThing();
        }else{
            DialogUtil.alert("需要访问您的位置信息用于计算您与小区距离，优化小区列表排序，请允许。如果您拒绝访问将无法计算您小区距离，需要你手动设置所在城市区县位置。", "取消", "确认", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // 2 为确认按钮
                            if(which == 2){
                                // Both permissions are requested together, so the result arrays
                                // list fine location first.
                                ActivityCompat.requestPermissions(ChooseCommunityAcitvity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_LOCAL);
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });

        }
    }

    private void doSomeThing() {
        communityHeaderView.setLocationText(getString(R.string.location));
        // When the check fails, the user is sent to location source settings instead of having
        // updates requested.
        if (!GpsUtil.isOPen(AppHolder.getApp())){
            DialogUtil.alert("需要访问您的位置信息用于计算您与小区距离，优化小区列表排序，请允许。如果您拒绝访问将无法计算您小区距离，需要你手动设置所在城市区县位置。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int which) {
                    if (which == 2){
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent,MY_PERMISSIONS_LOCAL);
                    }
                    return true;
                }
                @Override
                public void onDialogCancel() {

                }
            });

        }else {
            initLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_LOCAL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doSomeThing();
                } else {
                    DialogUtil.alert("需要访问您的位置信息用于计算您与小区距离，优化小区列表排序，请允许。如果您拒绝访问将无法计算您小区距离，需要你手动设置所在城市区县位置。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            if (which == 2){
                                // Opens this app's details page so the user can grant the
                                // permission by hand.
                                Uri packageURI = Uri.parse("package:cn.lorvatix.zhsq");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
                                startActivityForResult(intent,MY_PERMISSIONS_LOCAL);
                            }
                            return true;
                        }
                        @Override
                        public void onDialogCancel() {

                        }
                    });
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // A finished choice made on a later screen closes this chooser when the user returns.
        if(App.getinst().isChooseFinish()){
            finish();
        }

        // Called on every resume, so a set flag acts at most once.
        App.getinst().setChooseCityFinish(false);

    }

    private void initLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }

        // Either permission is enough here, since every caller has already passed a stricter
        // check.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ) {

            // Removing the old listener first keeps repeated location clicks from leaving several
            // listeners registered.
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    geo(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {


                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // 用上面定义的locationListener监听，不限时间间隔和移动距离. 注册监听
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
    }

    /**
     * Reverse-geocodes the fix, shows the city and district, then resolves an area code and hands
     * converted coordinates to the adapter.
     */
    private void geo(Location location) {
        if (geocoder == null) {
            // 获取Geocoder，通过Geocoder就可以逆向解析地址
            geocoder = new Geocoder(this, Locale.getDefault());
        }

        // A null location is ignored and updates keep running.
        if (location != null) {
            List<Address> addList;
            double latitude = location.getLatitude(); // 纬度
            double longitude = location.getLongitude(); // 经度

            try {
                // At most one address is asked for; an empty result leaves updates running so a
                // later fix can retry.
                addList = geocoder.getFromLocation(latitude, longitude, 1);
                if (addList != null && addList.size() > 0) {
                    Address address = addList.get(0);
                    address.getCountryName();
                    String adminArea = address.getAdminArea();
                    String locality = address.getLocality();
                    String subLocality = address.getSubLocality();
                    address.getThoroughfare();
                    address.getAddressLine(0);
                    address.getPostalCode();
                    Log.d("ChooseCommunity", String.valueOf(address));
                    // The header shows the geocoded city and district at once, before any code
                    // matching.
                    communityHeaderView.refreshData(locality, subLocality);

                    String area_code = null;

                    // 按省、市、区逐级匹配区域编码
                    for (CityCodeModel top: cityCodeModelList){
                        if(top.getName().equals(adminArea)){
                            for (CityCodeModel second: top.getChildren()){
                                if(second.getName().equals(locality)){
                                    for (CityCodeModel third: second.getChildren()){
                                        if(third.getName().equals(subLocality)){
                                            area_code = third.getId();
                                            Log.d("ChooseCommunity", String.valueOf(third));
                                            // The conversion takes longitude first; updateLocal
                                            // receives index 1 and then index 0, both as strings.
                                            double[] doubles = LocationUtils.wgs84ToBd09(longitude, latitude);
                                            communityListAdapter.updateLocal(String.valueOf(doubles[1]), String.valueOf(doubles[0]),area_code);

                                            // Updates stop after the first fully matched fix, so
                                            // later fixes do not reload the list.
                                            locationManager.removeUpdates(locationListener);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Fallback when any level fails to match: area_code stays null, but the
                    // coordinates are still sent.
                    double[] doubles = LocationUtils.wgs84ToBd09(longitude, latitude);

                    communityListAdapter.updateLocal(String.valueOf(doubles[1]), String.valueOf(doubles[0]),area_code);

                    // Updates stop here as well, so one geocoded fix ends the request whether or
                    // not a code was found.
                    locationManager.removeUpdates(locationListener);
                }
            } catch (IOException e) {
                // An I/O failure is only logged; updates stay registered, so the next fix tries
                // again.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRightBtnClick(View button) {
        super.onRightBtnClick(button);
        // Same destination and type as the header's "city" click.
        SytActivityManager.startNew(CityListActivity.class, "type", 0);
    }
}
