/*
 * Door-access hub: shows the current house name, links to history, visitors and house switching,
 * and opens a door either by Bluetooth proximity or through the remote list. On setup it loads the
 * organization's doors, keeping only those with a Bluetooth address in mBluetoothList. It also
 * subscribes to house-change events so that list reloads, and registers a receiver that collects
 * discovered device addresses into mBleSet. Tapping open checks permissions and runs a four-second
 * discovery. MyHandler then calls discoveryResult, which either opens each listed door whose
 * address was seen or offers a retry and remote opening.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.activity.ChangeNowCommunityActivity;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.data.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import callback.ResultCallback;

public class SmartDoorActivity extends BaseActivity {

    private final static String TAG = "SmartDoorActivity";
    @BindView(R.id.tv_change_house)
    TextView tv_change_house;

    /**
     * Fetched lazily in doDiscovery and null until the first scan, which is why onDestroy checks
     * it before cancelling.
     */
    private BluetoothAdapter mBtAdapter;
    /**
     * Carries the delayed end-of-scan message; it is created in initViews before any click can
     * start a scan.
     */
    private MyHandler myHandler;
    /**
     * Message code for the end of a discovery window and the only code MyHandler acts on.
     */
    private static int I_WHAT_1 = 0x01;
    public static final int REQUEST_PERMISSIONS = 4001; // 权限请求码

    /**
     * Doors of the current organization that have a non-empty Bluetooth address. The list is
     * replaced on each successful load and read when the open button is tapped.
     */
    private List<DoorInfoModel> mBluetoothList = new ArrayList<>();
    /**
     * Being a set, it ignores repeat sightings of the same device; it is cleared at the start of
     * each scan so results never carry over from an earlier one.
     */
    private HashSet<String> mBleSet = new HashSet<>(); // 装搜索过的BLE物理地址

    /**
     * Each ACTION_FOUND adds the device address. These strings are compared with
     * DoorInfoModel.getBluetooth in discoveryResult, so the server's addresses must use the same
     * text format as the platform's for a door to match.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //找到设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                System.out.println(device.getName() + " ---- " + device.getAddress());
                mBleSet.add(device.getAddress());
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                //扫描结束
                System.out.println("扫描结束");
            }
        }
    };

    private void addSubscriber() {
        MyHomeManager.getInstance().getEventBus().register(this);
    }

    /**
     * Returns true when the scan permissions are already granted: BLUETOOTH_SCAN/CONNECT for an app
     * targeting Android 12+ on Android 12+, otherwise fine location. Otherwise it asks for them and
     * returns false; the scan then starts from onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        String[] permissions = Build.VERSION.SDK_INT >= 31 && getApplicationInfo().targetSdkVersion >= 31
                ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}
                : new String[]{"android.permission.ACCESS_FINE_LOCATION"};

        // Starts true and ANDs each check, so one missing permission is enough to request the
        // whole set; for example, SCAN granted but CONNECT missing gives false.
        boolean isNeedCheck = true;
        for (String permission : permissions)
            isNeedCheck = isNeedCheck && checkSelfPermission(this, permission);
        if (isNeedCheck) {
            return true;
        }

        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        return false;
    }

    /**
     * Before Android 6.0 permissions are granted at install, so true is returned at once. Apps
     * targeting 23 or later use the platform runtime check; older targets go through
     * PermissionChecker, which also takes app-ops into account.
     */
    private boolean checkSelfPermission(Activity activity, String perm) {
        int versionCode = activity.getApplicationInfo().targetSdkVersion;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
            return true;

        if ((versionCode >= android.os.Build.VERSION_CODES.M))
            return activity.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED; // 检查权限
        else
            return PermissionChecker.checkSelfPermission(activity, perm) == PermissionChecker.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Starts false when the result array is empty, which Android delivers when the request
            // is interrupted, so a cancelled request also leads to the settings screen.
            boolean startDiscory = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    startDiscory = false;
                }
            }

            if (startDiscory) {
                doDiscovery();
            } else {
                ToastUtil.show("请在设置中给予蓝牙权限");
                // Opens the intent from getSettingIntent so the user can grant the denied
                // permission by hand.
                startActivity(PictureManager.Util.getSettingIntent(this));
            }
        }
    }

    /**
     * Runs when MyHandler delivers the end-of-window message. It cancels discovery, then sends a
     * separate openDoor request for each door in mBluetoothList whose address is in mBleSet, so
     * two doors seen nearby produce two requests.
     */
    private void discoveryResult() {
        hideWaiting();
        System.out.println("取消扫描");
        mBtAdapter.cancelDiscovery();
        boolean isOpen = false;
        for (DoorInfoModel door : mBluetoothList) {
            if (mBleSet.contains(door.getBluetooth())) {
                System.out.println("蓝牙开门  " + door.getName());
                isOpen = true;
                openDoor(door);
            }
        }

        if (!isOpen) // 没有扫描到门禁
            DialogUtil.alertWithClose(getString(R.string.not_found_door_ble), getString(R.string.open_the_door_remotely), getString(
                    R.string.retry), new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int index) {
                    // 2 = retry, 1 = open remotely
                    if (index == 2)
                        doDiscovery();
                    else if (index == 1)
                        SytActivityManager.startNew(OpenDoorActivity.class);
                    return true;
                }

                @Override
                public void onDialogCancel() {
                }
            });
    }

    /**
     * Starts a scan cycle from an empty address set. If Bluetooth is off it asks the adapter to
     * turn on, shows a notice and returns without scanning or posting the timeout, so the user
     * must tap again once the radio is up. A discovery already running is cancelled so the new
     * window starts now.
     */
    private void doDiscovery() {
        Log.d(TAG, "doDiscovery()");
        mBleSet.clear();
        if (mBtAdapter == null)
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        if (!mBtAdapter.isEnabled()) {
            mBtAdapter.enable();
            ToastUtil.showLong(getString(R.string.request_open_ble));
            return;
        }
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery(); // 扫描
        // This waiting indicator with empty text is hidden by discoveryResult.
        showWaiting("");
        // Results are judged when this 4000 ms message fires, however long the system's own
        // discovery keeps running.
        myHandler.sendEmptyMessageDelayed(I_WHAT_1, 1000 * 4); // 4秒结束
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_smart_door;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setLightMode(R.color.blue16);
        setCustomStatusColor(R.color.blue16, false);
        setToolbarColor(R.color.blue16, false);
        setAcitvityTitleColor(R.color.white);
        setTitle(getString(R.string.smart_access_control));
        setLeftBtn(R.mipmap.btn_back_white);
        myHandler = new MyHandler(this);
        initName();

        // Subscribing before the first load means a house change during that request still
        // triggers a reload.
        addSubscriber();
        requestDoorList();
        // 注册蓝牙接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Balanced by unregisterReceiver in onDestroy; the receiver must be registered before
        // doDiscovery can collect any addresses.
        registerReceiver(mReceiver, filter);
    }

    @Override
    @OnClick({R.id.lin_history, R.id.lin_invite, R.id.tv_open_door, R.id.tv_change_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_history:
                SytActivityManager.startNew(OpenDoorHistoryActivity.class);
                break;
            case R.id.lin_invite:
                SytActivityManager.startNew(VisitorControlActivity.class);
                break;
            case R.id.tv_change_house:
                SytActivityManager.startNew(ChangeNowCommunityActivity.class, "changeNowHouse", true);
                break;
            case R.id.tv_open_door: // 开门
                // Uses the remote list when the login flag for Bluetooth opening is not the string
                // "true" or when the house has no Bluetooth doors, which also covers taps made
                // before the door list has loaded.
                if (!LoginManager.getInstance().getBleOpen().equals("true") || mBluetoothList.size() <= 0) { // 没蓝牙 或者 未启用
                    SytActivityManager.startNew(OpenDoorActivity.class);
                } else {
                    // When permissions are missing this returns false, and the scan starts later
                    // from onRequestPermissionsResult if they are granted.
                    boolean isNeedCheck = checkPermission();
                    if (isNeedCheck) {
                        doDiscovery();
                    }
                }
                break;
        }
    }

    /**
     * Undoes setup: leaves the event bus, stops any scan, and removes pending timeout messages so
     * discoveryResult cannot run on a destroyed screen. It then unregisters the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeSubscriber();
        if (mBtAdapter != null)
            mBtAdapter.cancelDiscovery();
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mReceiver);
    }

    /**
     * Static, with only a WeakReference to the activity, so a pending delayed message does not
     * keep the activity reachable; onDestroy also removes those messages.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SmartDoorActivity> mHelper;

        public MyHandler(SmartDoorActivity helper) {
            mHelper = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == I_WHAT_1) {
                mHelper.get().discoveryResult();
            }
        }
    }

    /**
     * Same request as the remote screen: the door id with code "5", and the waiting indicator
     * hidden in the callback before the toast. When several doors match, each call shows and hides
     * the indicator on its own.
     */
    private void openDoor(DoorInfoModel doorModel) {
        showWaiting(getString(R.string.opening_door));
        MyDoorManager.getInstance().openDoor(doorModel.getId(), "5", new ResultCallback<String, String>() {
            @Override
            public void run(String error, String value) {
                hideWaiting();
                if (null == error)
                    ToastUtil.show(getString(R.string.successfully_opened));
                else
                    ToastUtil.show(error);
            }
        });
    }

    private void removeSubscriber() {
        MyHomeManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Receives HouseEvent posts on MyHomeManager's bus. Only the house-change type refreshes the
     * header and reloads the Bluetooth door list; other types are ignored.
     */
    @EventBus.Subscribe
    private void onEvent(HouseEvent houseEvent) {
        if (houseEvent.getArg().eventType == MyHomeManager.MyHouseChange) {  // 更换房屋
            initName();
            requestDoorList();
        }
    }

    private void initName() {
        // String concatenation turns a null name into the text "null" rather than passing null to
        // setText.
        tv_change_house.setText(LoginManager.getInstance().getMyOrganizationInfo().getName() + "");
    }

    /**
     * Loads doors for the current organization id. On success mBluetoothList is cleared and
     * refilled with doors whose Bluetooth field is non-empty; on error the previous list stays as
     * it was.
     */
    private void requestDoorList() {
        HomeManager.getInstance().getDoorList(LoginManager.getInstance().getMyOrganizationInfo().getId() + "", new ResultCallback<String, List<DoorInfoModel>>() {
            @Override
            public void run(String error, List<DoorInfoModel> value) {
                if (null == error) {
                    mBluetoothList.clear();
                    for (DoorInfoModel door : value) {
                        if (!TextUtils.isEmpty(door.getBluetooth()))
                            mBluetoothList.add(door);
                    }
                }

            }
        });
    }
}
