/*
 * Main screen after login: it hosts a three-tab FragmentTabHost, restyles the toolbar and status
 * bar for each tab, and keeps the shared selections in LoginManager in step with the server.
 * initViews registers on MyHomeManager's event bus, adds a MobPush receiver, loads user info and
 * then registers MQTT, sets the push alias, shows the privacy dialog when needed and builds the
 * tabs; onDestroy undoes the bus registration, the receiver and MQTT. Push payloads can open
 * VideoChatCallActivity, whether they arrive live through the receiver or in the launching Intent
 * through dealPushResponse. Each onResume reloads the house and organization lists, picks the
 * current entries and rebuilds the push tags.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.KeepLiveDialog;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;
import cn.lorvatix.zhsq.module.videocall.VideoManager;
import cn.lorvatix.zhsq.module.videocall.activity.VideoChatCallActivity;
import cn.lorvatix.zhsq.module.videocall.model.CallInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.CallRespInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.LaunchModel;
import cn.lorvatix.zhsq.module.videocall.model.VedioEvent;
import cn.lorvatix.zhsq.module.videocall.model.VedioEventArg;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.GpsUtil;
import cn.lorvatix.zhsq.utils.LogUtil;
import cn.lorvatix.zhsq.utils.MQTTManager;
import cn.lorvatix.zhsq.utils.ToastUtil;
import cn.lorvatix.zhsq.utils.UpdateAppUtil;

import com.google.gson.Gson;
import com.renrimex.data.EventBus;
import com.renrimex.utils.ScreenHelper;
import com.renrimex.utils.StringUtils;
import com.renrimex.utils.ThreadUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Iterator;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

import keepalive.KeepAliveHelper;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Privacy dialog created by show(); the agree button dismisses it through this field, which is
     * assigned by builder.show() before any button can be tapped.
     */
    AlertDialog dialog;

    /**
     * Set to the newest HomeActivity in initViews, so getInstance returns null until an instance
     * has run initViews.
     */
    private static HomeActivity instance;
    public static HomeActivity getInstance() {
        return instance;
    }
    /**
     * Time in milliseconds of the previous back press, for the press-twice-to-exit check in
     * onBackPressed.
     */
    private long backPressTime = 0;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;
    /**
     * Set to true when a tab that hides both the toolbar and the status bar is selected.
     */
    private boolean showStatus = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }
    /**
     * Kept in a field so the dialog listener can read the checkbox of the dialog it belongs to.
     */
    private KeepLiveDialog keepLiveDialog;
    private MobPushReceiver pushReceiver;
    @Override
    protected void initViews() {
        super.initViews();
        instance = this;
        // Registers for HouseEvents before the tabs exist, so a community change is already
        // reflected in the left toolbar button.
        addSubscriber();

        UpdateAppUtil.showUpdateDialog(this);
        // Removed again in onDestroy, so a recreated HomeActivity does not handle each push twice.
        MobPush.addPushReceiver(pushReceiver = new MobPushReceiver() {
            //设置别名 回调
            @Override
            public void onAliasCallback(Context context, String s, int i, int i1) {
                LogUtil.d("MobPush别名", "别名" + s);
            }

            //自定义消息回调 这里获取的自定义消息内容
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                LogUtil.d("MobPush接收到自定义消息",""+mobPushCustomMessage.getContent());
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {

            }

            ////用户接收消息回调 这里获取的通知消息内容
            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                LogUtil.d("MobPush接收到通知消息",""+mobPushNotifyMessage.getExtrasMap().get("data"));
                // The "type" extra chooses the branch below, and the "data" extra is JSON; it is
                // parsed as NoticeInfoModel for every type, including types that never use that
                // result.
                String type=mobPushNotifyMessage.getExtrasMap().get("type");
                Gson gson = new Gson();
                NoticeInfoModel noticeInfoModel = gson.fromJson(mobPushNotifyMessage.getExtrasMap().get("data"), NoticeInfoModel.class);



                // Types 2100, 2104 and 3102/3104 store the parsed notice in separate LoginManager
                // slots; 4000 wakes the screen and opens the call screen; 4002 only posts an
                // event; any other type only logs.
                if(type.equals("2100")){

                    LoginManager.getInstance().setNoticeDataModel(noticeInfoModel);

                }else if(type.equals("2104")){
                    LoginManager.getInstance().setActivityDataModel(noticeInfoModel);
                }else if(type.equals("3102")||type.equals("3104")){
                    LoginManager.getInstance().setKeyDataModel(noticeInfoModel);
                }else if(type.equals("4000")){
                    ScreenHelper.wakeUpScreen();
                 // The same data JSON is parsed again as CallInfoModel and wrapped in a
                 // CallRespInfoModel, which is passed under the "callRespInfoModel" extra;
                 // NEW_TASK starts the call screen in its own task and EXCLUDE_FROM_RECENTS keeps
                 // it out of the recent-apps list.
                 CallInfoModel callInfoModel=   gson.fromJson(mobPushNotifyMessage.getExtrasMap().get("data"), CallInfoModel.class);
                 CallRespInfoModel callRespInfoModel=new CallRespInfoModel();
                 callRespInfoModel.setData(callInfoModel);
                    SytActivityManager.startNew(VideoChatCallActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, new Object[]{"callRespInfoModel", callRespInfoModel});
                }else if(type.equals("4002")){
                    // Here `this` is the push receiver, not the activity, so the receiver is the
                    // event's source; the arg carries code 4002 and no payload.
                    VideoManager.getInstance().getEventBus().post(new VedioEvent(this, new VedioEventArg(4002, null)));
                }

            }

            //调用setTags接口来进行API设置的标签将在此回调中返回
            @Override
            public void onTagsCallback(Context context, String[] strings, int i, int i1) {
                LogUtil.d("MobPush标签", "别名" + i);
            }
        });

        // MQTT is registered only after user info loads with isOk true; if that fails, this
        // activity never starts MQTT.
        LoginManager.getInstance().getUserInfo(new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean isOk, String errDesc) {
                if(isOk){
                    mqttRegister();
                }
            }
        });

        LogUtil.d("sssssss",LoginManager.getInstance().getAccount().getId());
        // The alias is set only when the stored message setting is the string "true"; it is
        // "u_prod_" plus the account id, so pushes addressed to this account reach this device.
        if(LoginManager.getInstance().getMessage().equals("true")){
            MobPush.setAlias("u_prod_"+LoginManager.getInstance().getAccount().getId());
        }

        // The privacy dialog is built before initTab, and initTab then applies the toolbar style
        // for the first tab.
        show();
        initTab();
    }

    @Override
    public void onBackPressed() {
        // Until the "don't ask again" checkbox has been saved as "true", every back press shows
        // the keep-alive dialog instead of the exit check; the checkbox state is stored as the
        // string "true" or "false" on either choice.
        if(!LoginManager.getInstance().getKeepliveDialog().equals("true")){
            keepLiveDialog = DialogUtil.showKeepLiveDialog("后台运行提示", new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int which) {
                    Log.d("HomeActivity", "Aaaa"+which);
                    LoginManager.getInstance().setKeepliveDialog(keepLiveDialog.getCheckBox().isChecked()+"");
                    // Button 2 keeps the app alive and stays on this screen; any other button
                    // stops keep-alive and leaves through superBack.
                    if (which == 2) {//继续保活
                        dialog.dismiss();
                        LoginManager.getInstance().setKeeplive("true");
                        App.getinst().keepLive(true);
                    } else {//不要保活
                        dialog.dismiss();
                        LoginManager.getInstance().setKeeplive("false");
                        KeepAliveHelper.stopKeepLive(App.getinst());
                        superBack();
                    }
                    return false;
                }

                @Override
                public void onDialogCancel() {

                }
            });
        }else{
            // Exit needs two presses within 2000 ms: with presses at t=0 and t=1500 the first
            // shows the toast and the second exits; a second press at t=2500 only shows the toast
            // again.
            if ((System.currentTimeMillis() - backPressTime) > 2000){
                ToastUtil.show(getString(R.string.press_again_to_exit));
            } else
                super.onBackPressed();
        }
        // Updated on every press, including those that open the dialog, so the 2000 ms window
        // always counts from the latest press.
        backPressTime = System.currentTimeMillis();
    }
    /**
     * Inside the anonymous dialog listener, `super` would refer to the listener's superclass; this
     * helper reaches the activity's own super.onBackPressed and so skips the overridden dialog
     * logic.
     */
    private void superBack(){
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the chooseFinish flag, then reloads both lists; each request shows the waiting
        // indicator and hides it again in its callback.
        App.getinst().setChooseFinish(false);
        getMyHouseList();
        getOrganizationList();
    }

    @Override
    protected void onLeftBtnClick(View v) {
        // isFastClick makes a rapid repeat tap do nothing, so the chooser screen is opened once
        // per tap burst.
        if (isFastClick()) {
            return;
        }
        SytActivityManager.startNew(ChooseCommunityAcitvity.class, "from", "home");
    }

    @Override
    protected void onRightBtnClick(View v) {
        if (isFastClick()) {
            return;
        }
        SytActivityManager.startNew(MyMessageActivity.class);
    }

    /**
     * Resets to the defaults first (isForeground false, light mode, status bar and toolbar shown),
     * then applies the style for the tab; a tag other than the three tab tags keeps those
     * defaults.
     */
    public void updateToolsBar(String tabTag) {


        isForeground = false;
        setLightMode();
        showStatus();
        showToolbar();
        if ("home".equals(tabTag)) {
            isForeground = true;
            setTitle(getString(R.string.app_name));
            // The left button shows the selected community's name, or the fixed label "江湾城" when
            // that name is blank; onEvent applies the same rule.
            setLeftBtn(R.mipmap.icon_local, StringUtils.isBlank(LoginManager.getInstance().getCommunityInfo().getName()) ? "江湾城" : LoginManager.getInstance().getCommunityInfo().getName());
            setRightBtn(R.mipmap.icon_message);

        } else if ("myHome".equals(tabTag)) {
            // The myHome and center tabs draw under a hidden toolbar and status bar, so the image
            // view is made transparent for them.
            hideToolbar();
            hideStatus();
            showStatus = true;
            setTransparentForImageView();

        } else if ("center".equals(tabTag)) {
            hideToolbar();
            hideStatus();
            showStatus = true;
            setTransparentForImageView();

        }
    }

    /**
     * Static so other classes can read it; it is true only while updateToolsBar has last selected
     * the home tab.
     */
    public static boolean isForeground = false;

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    private void initTab() {
        // setup must run before any addTab; the tab tags "home", "myHome" and "center" are the
        // exact strings updateToolsBar matches.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);
        View item1 = createTabItemView(getString(R.string.home), R.drawable.app_menu_home);//控制第一个tab item的样式
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(item1), HomeFragment.class, null);//设置tabItemSpec
        View item2 = createTabItemView(getString(R.string.my_home), R.drawable.app_menu_my_home);//控制第二个tab item的样式
        tabHost.addTab(tabHost.newTabSpec("myHome").setIndicator(item2), MyHomeFragment.class, null);
        View item3 = createTabItemView(getString(R.string.mine), R.drawable.app_menu_my);
        tabHost.addTab(tabHost.newTabSpec("center").setIndicator(item3), MyFragment.class, null);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateToolsBar(tabId);
            }
        });
        // Called by hand because the listener is attached after the first tab is already current,
        // so it does not fire for that tab.
        updateToolsBar(tabHost.getCurrentTabTag());//默认更新

        // The "currentTab" extra selects the starting tab index and defaults to 0; choosing a
        // different tab fires the listener, which restyles the bars.
        int currentTab = getIntent().getIntExtra("currentTab", 0);
        tabHost.setCurrentTab(currentTab);
    }

    /**
     * 创建item的view
     *
     * @param resId 资源图片Id
     */
    private View createTabItemView(String title, int resId) {
        View view;
        ImageView icon;
        TextView name;
        // The my-home tab is chosen by comparing the title with the my_home string; that layout is
        // used as inflated, so resId and title are ignored for it.
        if (title.equals(getString(R.string.my_home))) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_my_home_tab_item, null);

        } else {
            view = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
            icon = (ImageView) view.findViewById(R.id.img_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            icon.setImageResource(resId);
            name.setText(title);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch Intent may carry push data from a tapped notification, so it is checked once
        // here; later Intents arrive through onNewIntent.
        dealPushResponse(getIntent());
        // A blank community name means no community has been chosen yet, so the user is asked to
        // pick one.
        if (StringUtils.isBlank(LoginManager.getInstance().getCommunityInfo().getName())) {
            showChooseCommunityDialog();
        }
    }

    private void showChooseCommunityDialog() {
        DialogUtil.alert("请先选择您房屋所在小区", "稍后", "确定", new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int which) {
                // Only button 2 (confirm) opens the community chooser; returning true happens for
                // either button.
                if (which == 2) {
                    SytActivityManager.startNew(ChooseCommunityAcitvity.class, "from", "home");
                }
                return true;
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored Intent so later getIntent calls see this one and not the Intent that
        // first created the activity.
        setIntent(intent);//必须要调用这句
        dealPushResponse(intent);
    }

    /**
     * Scans every extras key: "pushData" holds LaunchModel JSON directly, and "key_message" holds
     * a MiPushMessage whose "pushData" extra holds the same JSON; only type 4000 has an effect.
     */
    private void dealPushResponse(Intent intent){
        LogUtil.d("ssssssssHomeActivity", "111");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String keyId = iterator.next();
                    if (keyId.equals("pushData")) {
                        try {
                            Gson gson=new Gson();
                            // A missing key value, bad JSON or a null type throws here; the catch
                            // below logs it, so a malformed payload cannot stop the activity from
                            // starting.
                            LaunchModel launchModel =    gson.fromJson(bundle.get(keyId).toString(), LaunchModel.class);
                            if(launchModel.getType().equals("4000")){
                                CallInfoModel callInfoModel =  gson.fromJson(launchModel.getData(), CallInfoModel.class);
                                // The call screen is opened 1500 ms later on the main thread, with
                                // the same extras and flags as the live push path in initViews.
                                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CallRespInfoModel callRespInfoModel = new CallRespInfoModel();
                                        callRespInfoModel.setData(callInfoModel);
                                        SytActivityManager.startNew(VideoChatCallActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, new Object[]{"callRespInfoModel", callRespInfoModel});


                                    }
                                },1500);
                            }
                        }catch (Exception e){
                            LogUtil.d("sssssssHomeActivity",e.getMessage());
                        }
                    }else  if (keyId.equals("key_message")) {
                        try {
                            //MiPush
                            MiPushMessage message = (MiPushMessage) bundle.get(keyId);
                            Gson gson=new Gson();
                            LaunchModel launchModel =  gson.fromJson(message.getExtra().get("pushData"), LaunchModel.class);
                            if(launchModel.getType().equals("4000")) {
                                CallInfoModel callInfoModel = gson.fromJson(launchModel.getData(), CallInfoModel.class);
                                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CallRespInfoModel callRespInfoModel = new CallRespInfoModel();
                                        callRespInfoModel.setData(callInfoModel);
                                        SytActivityManager.startNew(VideoChatCallActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, new Object[]{"callRespInfoModel", callRespInfoModel});
                                    }
                                },1500);
                            }
                        }catch (Exception e){
                            LogUtil.d("sssssssHomeActivity",e.getMessage());
                        }
                    }
                }
            }
        }
    }
    //see if you requested are granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Storage request: if granted, update() runs; if denied, the dialog either opens this
        // app's settings page or, on cancel or dismissal, finishes the activity; the return skips
        // the super call for this code.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                update();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", getString(R.string.cancel), getString(R.string.go_open), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if (which == 2) {
                            // The package URI uses a literal package name, so it must be changed
                            // along with the application id.
                            Uri packageURI_sd = Uri.parse("package:" + "cn.lorvatix.zhsq");
                            Intent intent_sd = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI_sd);
                            startActivityForResult(intent_sd, MY_PERMISSIONS_LOCAL);
                        } else {
                            finish();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
            }
            return;

        } else if (requestCode == MY_PERMISSIONS_LOCAL) {
            // Only grantResults[0] is checked, which requestPermissionLocal makes the
            // fine-location result; an empty array, such as from an interrupted request, is
            // treated as denied.
            boolean flag = true;
            String pem = "";
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                pem = "位置";
            }
            if (flag) {
                update();
            } else {
                // Unlike the storage branch, a refusal here only closes the dialog and never
                // finishes the activity.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“" + pem + "”权限以便给您更好的服务。", getString(R.string.cancel), getString(R.string.go_open), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if (which == 2) {
                            Uri packageURI_sd = Uri.parse("package:" + "cn.lorvatix.zhsq");
                            Intent intent_sd = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI_sd);
                            startActivityForResult(intent_sd, MY_PERMISSIONS_LOCAL);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    //call the requestPermission function and handle the request
    private static final int MY_PERMISSIONS_LOCAL = 1;
    private static final int MY_PERMISSIONS_REQUEST = 2;
    private void requestPermission() {
        // Asks only when write-storage permission is not already granted; the answer comes back
        // through onRequestPermissionsResult with code 2.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
    }
    private void requestPermissionLocal() {
        // Both fine and coarse location must already be granted to go straight to doSomeThing;
        // otherwise both are requested together under code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            doSomeThing();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_LOCAL);
    }
    private void doSomeThing() {
        // Location permission alone is not enough: if the GPS provider is off, the user is sent to
        // the system location settings before the community chooser can open.
        if (!GpsUtil.isOPen(AppHolder.getApp())) {
            DialogUtil.alert("需要打开位置权限才可以使用该功能", getString(R.string.cancel), getString(R.string.go_open), new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int which) {
                    if (which == 2) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(myIntent, MY_PERMISSIONS_LOCAL);
                    }
                    return true;
                }

                @Override
                public void onDialogCancel() {

                }
            });
        } else {
            SytActivityManager.startNew(ChooseCommunityAcitvity.class, "from", "home");
        }

    }

    private void update() {

        updateCheck();
    }

    private void updateCheck() {
    }
    private void mqttRegister(){
        // The callback starts MQTT sending whatever isOk and errDesc report.
        LoginManager.getInstance().mqttRegister(new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean isOk, String errDesc) {
               MQTTManager.getInstance().startSendMQTT();
            }
        });
    }

    /**
     * Keeps a selected house in LoginManager; when no house name is stored, the first house whose
     * organizationId matches the stored organization's id is chosen, and otherwise the stored
     * house is found again by id to refresh it.
     */
    private void getMyHouseList() {
        //Loading
        showWaiting(null);
        //发送异步请求
        MyHomeManager.getInstance().getMyList(new ResultCallback<String, List<MyHouseModel>>() {
            @Override
            public void run(String errorInfo, List<MyHouseModel> houseModels) {
                //Loading
                hideWaiting();
                // On error nothing in LoginManager changes; only the waiting indicator is hidden.
                if (errorInfo == null) {
                    boolean isFindHouse = false;
                    if (houseModels.size() > 0) {
                        if (StringUtils.isBlank(LoginManager.getInstance().getMyHouseInfo().getName())) {
                            for (int i = 0; i < houseModels.size(); i++) {
                                // The house's organizationId is a string and the organization's id
                                // is turned into a string to compare them, so both sides must
                                // format the id the same way.
                                if (houseModels.get(i).getOrganizationId().equals(String.valueOf(LoginManager.getInstance().getMyOrganizationInfo().getId()))) {
                                    isFindHouse = true;
                                    LoginManager.getInstance().setMyHouseInfo(houseModels.get(i));
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < houseModels.size(); i++) {
                                if (houseModels.get(i).getId() == LoginManager.getInstance().getMyHouseInfo().getId()) {
                                    isFindHouse = true;
                                    LoginManager.getInstance().setMyHouseInfo(houseModels.get(i));
                                    break;
                                }
                            }
                        }
                        // With no match the first house is selected; for example, with three
                        // houses and a stored id that none of them has, houseModels.get(0) becomes
                        // current.
                        if(!isFindHouse){
                            LoginManager.getInstance().setMyHouseInfo(houseModels.get(0));
                        }
                    } else {
                        // An empty list clears the selection, and the count below is then stored
                        // as "0".
                        LoginManager.getInstance().setMyHouseInfo(null);
                    }
                    LoginManager.getInstance().setMyHouseCount(houseModels.size() + "");
                }
            }
        });
    }

    /**
     * Mirrors getMyHouseList for organizations: an id of 0 means none is selected, so one is
     * matched through the selected house's organizationId; otherwise the stored organization is
     * found again by id, with the first in the list as fallback.
     */
    private void getOrganizationList() {
        //Loading
        showWaiting(null);
        //发送异步请求
        MyHomeManager.getInstance().getOrganizationList(new ResultCallback<String, List<MyOrganizationInfoModel>>() {
            @Override
            public void run(String errorInfo, List<MyOrganizationInfoModel> organizationModels) {
                //Loading
                hideWaiting();
                if (errorInfo == null) {
                    boolean isFindOrganization = false;
                    if (organizationModels.size() > 0) {
                        if (LoginManager.getInstance().getMyOrganizationInfo().getId() == 0) {
                            for (int i = 0; i < organizationModels.size(); i++) {
                                // This reads the house that getMyHouseList stores; both requests
                                // start together in onResume, so it sees that request's result
                                // only if that callback has already run.
                                if (String.valueOf(organizationModels.get(i).getId()).equals(LoginManager.getInstance().getMyHouseInfo().getOrganizationId())) {
                                    isFindOrganization = true;
                                    LoginManager.getInstance().setMyOrganizationInfo(organizationModels.get(i));
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < organizationModels.size(); i++) {
                                if (organizationModels.get(i).getId() == LoginManager.getInstance().getMyOrganizationInfo().getId()) {
                                    isFindOrganization = true;
                                    LoginManager.getInstance().setMyOrganizationInfo(organizationModels.get(i));
                                    break;
                                }
                            }
                        }
                        if (!isFindOrganization) {
                            LoginManager.getInstance().setMyOrganizationInfo(organizationModels.get(0));
                        }
                        // Push tags are rebuilt from scratch: organizations with ids 5 and 9 give
                        // exactly the tags zlp_app_organization_prod_5 and
                        // zlp_app_organization_prod_9, and tags from earlier loads are cleared
                        // first.
                        MobPush.cleanTags();
                        String[] slt = new String[organizationModels.size()];
                        for (int i = 0; i < organizationModels.size(); i++)
                        {
                            slt[i]="zlp_app_organization_prod_"+organizationModels.get(i).getId();
                        }
                        MobPush.addTags(slt);
                    } else {
                        // With no organizations the device keeps no organization tags and the
                        // selection is cleared.
                        MobPush.cleanTags();
                        LoginManager.getInstance().setMyOrganizationInfo(null);
                    }
                }
            }
        });
    }
    private void addSubscriber() {
        // Pairs with removeSubscriber in onDestroy, which keeps the bus from holding this activity
        // after it is destroyed.
        MyHomeManager.getInstance().getEventBus().register(this);
    }

    private void removeSubscriber() {
        MyHomeManager.getInstance().getEventBus().unregister(this);
    }

    @EventBus.Subscribe
    private void onEvent(HouseEvent event) {
        // Only communityChange events are handled; the left button is refreshed with the same
        // blank-name fallback that updateToolsBar uses.
        if (event.getArg().eventType == MyHomeManager.communityChange) {
            setLeftBtn(R.mipmap.icon_local, StringUtils.isBlank(LoginManager.getInstance().getCommunityInfo().getName()) ? "江湾城" : LoginManager.getInstance().getCommunityInfo().getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeSubscriber();
        // Removing the receiver stored in initViews stops live pushes from reaching this activity
        // after it is gone.
        MobPush.removePushReceiver(pushReceiver);
        // An exception from closing MQTT is printed and does not escape onDestroy.
        try {
            MQTTManager.getInstance().closeMQTT();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void show() {

        // The privacy notice is shown only while getIssee() returns false; the agree button calls
        // setIsss(true).
        if (!LoginManager.getInstance().getIssee()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_web_view, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_contant);

            SpannableStringBuilder builder1 = new SpannableStringBuilder();
            builder1.append("欢迎使用“智联门户”，我们非常重视您的个人信息和隐私说明，在您使用“智联门户”服务之前请仔细阅读智联门户《用户协议》和《隐私政策》，我们将严格按照经您同意的各项条款使用您的个人信息，以及为您提供更好的服务");
            // The ClickableSpans use fixed character offsets (52–58 and 59–65) into the appended
            // sentence, so editing the sentence changes which characters open each page.
            builder1.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View widget) {
                                     //调用本app内的协议页面（自己定义一个协议展示页面）
                                     SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.portal.example/UserAgreement.html");
                                 }
                             }
                    , 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tv.setText(builder1);
            builder1.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View widget) {
                                     SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.portal.example/PrivacyAgreement.html");
                                 }
                             }
                    , 59, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tv.setText(builder1);

            // The color spans reuse the same offsets as the two links, so the colored text and the
            // tappable text stay the same.
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FF")), 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FF")), 59, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans and
            // the links cannot be clicked.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(builder1);
            Button right = (Button) view.findViewById(R.id.btn_right);
            Button left = (Button) view.findViewById(R.id.btn_left);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.getInstance().setIsss(true);
                    dialog.dismiss();
                }
            });
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the home screen without saving anything, so the notice is
                    // shown again on the next launch.
                    finish();
                }
            });
            builder.setView(view);
            builder.setPositiveButton(null, null);
            // Not cancelable, so back and outside taps cannot close the notice; the user has to
            // choose one of the two buttons.
            builder.setCancelable(false);
            dialog = builder.show();
        }
    }
}
