package cn.lorvatix.zhsq.smartdoor;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.smartdoor.DoorDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.PickerView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.activity.OpenDoorActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.OpenDoorHistoryActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorControlActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorKeyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

public class SmartDoorJobsTest extends AppTest {

    /** Job 1: the smart door screen shows the current community and changes it. */
    @Test
    public void smartDoorShowsAndChangesTheCommunity() {
        HomeActivity home = home();
        tapText(home, "智能门禁");
        SmartDoorActivity door = follow(SmartDoorActivity.class);
        assertEquals("阳光花园", ((android.widget.TextView) view(door, R.id.tv_change_house)).getText().toString());
        switchCommunity(home, door, R.id.tv_change_house, "和谐家园", 2);
        assertEquals("和谐家园", ((android.widget.TextView) view(door, R.id.tv_change_house)).getText().toString());
    }

    /** Job 2: with Bluetooth opening off, the remote grid opens a door; with it on, a door seen nearby is opened. */
    @Test
    public void opensADoorRemotelyOrByBluetooth() {
        HomeActivity home = home();
        int records = server().store.rows("openRecords").size();
        tapText(home, "智能门禁");
        SmartDoorActivity door = follow(SmartDoorActivity.class);
        click(door, R.id.tv_open_door);
        OpenDoorActivity grid = follow(OpenDoorActivity.class);
        tapText(grid, "阳光花园东门");
        confirm();
        waitForToast("开门成功");
        assertEquals(records + 1, server().store.rows("openRecords").size());

        // A phone reports addresses as "AA:BB:..": the seed's "BT-0002" can never be seen (home.json).
        setField("doors", "2", "bluetooth", "AA:BB:CC:00:00:02");
        LoginManager.getInstance().setBleOpen("true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        door = follow2(home);
        click(door, R.id.tv_open_door);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice seen = ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:02");
        door.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, seen));
        idle(4100);
        waitForToast("开门成功");
    }

    /** Job 3: the door-open history of a month picked on the year-month selector, with the method labels. */
    @Test
    public void doorOpenHistoryByMonth() {
        HomeActivity home = home();
        tapText(home, "智能门禁");
        click(follow(SmartDoorActivity.class), R.id.lin_history);
        OpenDoorHistoryActivity history = follow(OpenDoorHistoryActivity.class);
        TextView month = view(history, R.id.tv_data);
        assertEquals(new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()), month.getText().toString());
        month.performClick();
        idle(500);
        ViewGroup pickers = (ViewGroup) dialogView().findViewById(R.id.ll_container);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        ((PickerView) pickers.getChildAt(0)).setSelectedIndex(2025 - (year - 60));
        ((PickerView) pickers.getChildAt(1)).setSelectedIndex(5);
        dialogView().findViewById(R.id.btn_ok).performClick();
        idle(500);
        assertEquals("202506", month.getText().toString());
        String rows = rows(history, "住户二维码");
        for (String label : new String[]{"人脸开门", "刷卡开门", "密码开门", "临时二维码", "对讲开门", "阳光花园东门", "1栋1单元", "张三", "访客", "2025-06-28 07:55:00"}) {
            assertTrue(label + " in " + rows, rows.contains(label));
        }
        assertFalse(rows.contains("手机开门"));
    }

    /** Job 4: a guest key for a door (digits or a QR image), copied, shared and saved. */
    @Test
    public void guestKeyDigitsOrQrSharedAndSaved() throws Exception {
        HomeActivity home = home();
        tapText(home, "访客邀请");
        VisitorControlActivity doors = follow(VisitorControlActivity.class);
        tapText(doors, "阳光花园东门");
        VisitorKeyActivity key = follow(VisitorKeyActivity.class);
        waitUntil("key", () -> view(key, R.id.lin_number).getVisibility() == View.VISIBLE);
        String password = lastRow("guestKeys").get("openPassword").getAsString();
        assertTrue(text(key), text(key).replace("\n", "").contains(password + "请在门禁设备上输入以上密码开门"));

        click(key, R.id.tv_share);
        dialogView().findViewById(R.id.img_copy).performClick();
        idle(1000);
        confirm();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) key.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("访客开门密码：" + password + "，请在门禁设备上输入密码开门。", clip.getText().toString());
        click(key, R.id.tv_share);
        dialogView().findViewById(R.id.img_wechat).performClick();
        idle(1000);
        click(key, R.id.tv_share);
        dialogView().findViewById(R.id.img_pyq).performClick();
        idle(1000);
        click(key, R.id.tv_save);
        waitForToast("保存成功");

        tapText(doors, "1栋1单元");
        VisitorKeyActivity qr = follow(VisitorKeyActivity.class);
        ImageView image = view(qr, R.id.img_code);
        waitUntil("QR", () -> image.getVisibility() == View.VISIBLE);
        android.graphics.Bitmap bmp = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String decoded = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        assertEquals(lastRow("guestKeys").get("openPassword").getAsString(), decoded);
    }

    private static SmartDoorActivity follow2(HomeActivity home) {
        tapText(home, "智能门禁");
        SmartDoorActivity door = follow(SmartDoorActivity.class);
        waitUntil("door list", () -> true);
        idle(500);
        return door;
    }
}
