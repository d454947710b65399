/*
 * Robolectric tests that walk each smart-door job from the home screen: switching community,
 * opening doors remotely and by Bluetooth, the monthly open history, guest keys, smart-visitor
 * invitations, the whole life of a repair, and the invitation record. Each test opens a home icon,
 * follows the screens it starts, and drives them with helpers from AppDriver and DoorDriver. It
 * then checks both what the screen shows and what the server stored, read through server().store
 * and serverRow with the requested fields joined by "|".
 */
package cn.lorvatix.zhsq.smartdoor;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.smartdoor.DoorDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.activity.*;
import cn.lorvatix.zhsq.stub.DoorApi;

import com.wrbug.timeline.TimeLineView;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the smart door area, each driven from the home screen through the stand-in server. */
public class SmartDoorJobsTest extends AppTest {

    @Test
    public void smartDoorShowsAndChangesTheCommunity() throws Exception {
        HomeActivity home = home();
        openIcon(home, "智能门禁");
        SmartDoorActivity door = follow(SmartDoorActivity.class);
        TextView community = view(door, R.id.tv_change_house);
        assertEquals("阳光花园", community.getText().toString());
        // The same TextView is asserted before and after, so the door screen must update its label
        // in place rather than be replaced.
        switchCommunity(home, door, "和谐家园", 2);
        assertEquals("和谐家园", community.getText().toString());
    }

    @Test
    public void opensADoorRemotelyOrByBluetooth() throws Exception {
        HomeActivity home = home();
        // The count is taken first so later checks compare growth (one row, then two) and do not
        // depend on how many open records were seeded.
        int records = server().store.rows("openRecords").size();
        openIcon(home, "智能门禁");
        click(follow(SmartDoorActivity.class), R.id.tv_open_door);
        tapText(follow(OpenDoorActivity.class), "阳光花园东门");
        confirm();
        // The record arrives asynchronously, so the test polls for exactly one new row before it
        // looks for the success toast.
        waitUntil("opened", () -> server().store.rows("openRecords").size() == records + 1);
        waitForToast("开门成功");

        // Turning the Bluetooth flag on and granting location (which Android requires for
        // Bluetooth discovery) sends the next door tap down the scanning path instead of the
        // remote list.
        LoginManager.getInstance().setBleOpen("true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openIcon(home, "智能门禁");
        SmartDoorActivity door = follow(SmartDoorActivity.class);
        // Lets the freshly opened door screen finish loading before the tap, so the Bluetooth
        // check is what answers.
        settle();
        click(door, R.id.tv_open_door); // Bluetooth is off: the app asks for it
        assertEquals("请打开蓝牙后再次点击开门", ShadowToast.getTextOfLatestToast());
        // Enabling the shadow adapter lets the second tap start a scan instead of showing the
        // toast again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(door, R.id.tv_open_door);
        idle(4100); // no door seen in the 4 s scan: open remotely instead
        // The left button of the dialog shown after an empty scan leads to the remote door list,
        // which the next line confirms.
        dialogView().findViewById(R.id.btn_left).performClick();
        follow(OpenDoorActivity.class);
        click(door, R.id.tv_open_door);
        // A device-found broadcast during the scan window plays a door coming into range; after
        // the 4 s window the app opens that door.
        door.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:02")));
        idle(4100);
        waitUntil("opened", () -> server().store.rows("openRecords").size() == records + 2);
        // Two records now exist beyond the starting count, and the latest must carry doorId 2 and
        // openType 5 for the Bluetooth open.
        assertEquals("2|5", serverRow("openRecords", null, "doorId", "openType"));
    }

    @Test
    public void doorOpenHistoryByMonth() throws Exception {
        openIcon(home(), "智能门禁");
        click(follow(SmartDoorActivity.class), R.id.lin_history);
        OpenDoorHistoryActivity history = follow(OpenDoorHistoryActivity.class);
        TextView month = view(history, R.id.tv_data);
        // The month label starts on the current month as yyyyMM, e.g. "202507" in July 2025.
        assertEquals(new SimpleDateFormat("yyyyMM").format(new Date()), month.getText().toString());
        // The month is changed only after this month's list has loaded, so a late reply cannot
        // overwrite June's rows.
        settle(); // this month's records are in
        month.performClick();
        idle(500);
        Calendar june = Calendar.getInstance();
        // June 2025 is picked so the rows must hold every June open type and none of July's
        // records.
        june.set(2025, Calendar.JUNE, 1);
        pickDate(june);
        assertEquals("202506", month.getText().toString());
        String rows = rows(history, "住户二维码");
        for (String s : new String[]{"人脸开门", "刷卡开门", "密码开门", "临时二维码", "对讲开门", "阳光花园东门", "1栋1单元", "张三", "访客", "2025-06-28 07:55:00"}) {
            assertTrue(s + " in " + rows, rows.contains(s));
        }
        assertFalse(rows.contains("手机开门")); // July's record
    }

    @Test
    public void guestKeyAsDigitsOrQrCopiedSharedAndSaved() throws Exception {
        openIcon(home(), "访客邀请");
        VisitorControlActivity doors = follow(VisitorControlActivity.class);
        tapText(doors, "阳光花园东门");
        VisitorKeyActivity key = follow(VisitorKeyActivity.class);
        // The digit panel becomes visible only once the key has come back from the server.
        waitUntil("key", () -> view(key, R.id.lin_number).getVisibility() == View.VISIBLE);
        // The generated password is read back from the server rather than predicted.
        String password = serverRow("guestKeys", null, "openPassword");
        // Line breaks are dropped so the password and its instruction compare as one string,
        // however the layout wraps them.
        assertTrue(text(key).replace("\n", "").contains(password + "请在门禁设备上输入以上密码开门"));
        click(key, R.id.tv_share);
        pick(R.id.img_copy, -1);
        confirm();
        // The copy choice puts a fixed sentence around the same password on the clipboard.
        assertEquals("访客开门密码：" + password + "，请在门禁设备上输入密码开门。",
                ((ClipboardManager) key.getSystemService(ClipboardManager.class)).getText().toString());
        click(key, R.id.tv_share);
        pick(R.id.img_wechat, -1); // the WeChat SDK is asked; no WeChat app is on this host
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery file count is taken before the QQ share so the check below proves that
        // exactly one image was written for it.
        File gallery = key.getExternalFilesDir("Pictures");
        int saved = gallery.list().length;
        click(key, R.id.tv_share);
        pick(R.id.img_pyq, -1); // QQ: the image is saved for it, and the stand-in answers that QQ is not installed
        assertEquals(saved + 1, gallery.list().length);
        click(key, R.id.tv_save);
        waitForToast("保存成功");
        // Waits for the screen's background work to end so the save does not run on into the next
        // key screen.
        waitForWorkersOf(VisitorKeyActivity.class);

        // This door row gives a QR key; decoding the image must yield the password of the newest
        // guestKeys row, which is re-read because a new key was issued.
        tapText(doors, "1栋1单元");
        VisitorKeyActivity qr = follow(VisitorKeyActivity.class);
        ImageView image = view(qr, R.id.img_code);
        waitUntil("QR", () -> image.getVisibility() == View.VISIBLE);
        assertEquals(serverRow("guestKeys", null, "openPassword"), decode(image));
    }

    @Test
    public void smartVisitorInvitesAndReinvites() throws Exception {
        HomeActivity home = home();
        openIcon(home, "智能门禁");
        switchCommunity(home, follow(SmartDoorActivity.class), "和谐家园", 2);
        openIcon(home, "智能访客");
        VisitorControlNewActivity list = follow(VisitorControlNewActivity.class);
        // A live invitation shows the name, the hours and minutes left before expiry, the room and
        // a share action, in that order.
        assertTrue(visibleText(row(list, "孙七")).matches("(?s)孙七\n\\d+小时\\d+分钟.*后过期\n和谐家园A座1单元101.*分享.*"));
        assertTrue(visibleText(row(list, "赵六")).contains("已过期"));

        slowClick(list, R.id.btn_add);
        VisitorAddActivity add = follow(VisitorAddActivity.class);
        waitUntil("room", () -> text(add).contains("和谐家园A座1单元101"));
        type(add, R.id.et_name, "周八");
        type(add, R.id.et_phone, "13700000008");
        click(add, R.id.rb_female);
        // Quotes in the reason check that the text reaches the server unescaped and unchanged.
        type(add, R.id.et_reason, "来访\"聚会\"");
        slowClick(add, R.id.btn_submit);
        VisitorCodeActivity card = follow(VisitorCodeActivity.class);
        // Choosing rb_female is stored as gender 0, and the room selected on the door screen is
        // roomId 6.
        assertEquals("13700000008|0|来访\"聚会\"|6", serverRow("visitors", null, "phone", "gender", "visitorReason", "roomId"));
        // The card's QR code encodes the visitorCode the server issued for this visitor.
        assertEquals(serverRow("visitors", null, "visitorCode"), decode(view(card, R.id.img_code)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(card, R.id.tv_save);
        waitForToast("保存成功");
        waitForWorkersOf(VisitorCodeActivity.class);
        // Waits until the new visitor shows up in the list left behind.
        row(list, "周八");

        // Re-inviting the expired visitor opens the form prefilled from the old record: gender is
        // already female and the submit needs no typing.
        row(list, "赵六").findViewById(R.id.tv_re).performClick();
        VisitorAddActivity again = follow(VisitorAddActivity.class);
        assertTrue(((RadioButton) view(again, R.id.rb_female)).isChecked());
        slowClick(again, R.id.btn_submit);
        follow(VisitorCodeActivity.class);
        assertEquals("赵六|13700000006|0|6", serverRow("visitors", null, "visitorName", "phone", "gender", "roomId"));
    }

    @Test
    public void repairSubmittedFollowedAndEvaluated() throws Exception {
        openIcon(home(), "一键报修");
        MaintainActivity repairs = follow(MaintainActivity.class);
        // A seeded repair is listed as pending before anything is created.
        assertTrue(visibleText(row(repairs, "厨房水龙头漏水")).contains("待处理"));
        click(repairs, R.id.btn_create);
        CreateMaintainActivity form = follow(CreateMaintainActivity.class);
        click(form, R.id.tv_change_house);
        // Picking a room returns to the form and writes the room into the same field that was
        // tapped.
        tapText(follow(MaintainChooseRoomActivity.class), "和谐家园A座1单元101");
        assertEquals("和谐家园A座1单元101", ((TextView) view(form, R.id.tv_change_house)).getText().toString());
        tapText(form, "个人区域");
        click(form, R.id.tv_time);
        idle(100);
        tapText(dialogView(), "17:00-21:00"); // the first day offered always has the evening slot
        // Ends the dialog's closing animation so the form's time field holds the chosen slot when
        // it is read.
        endAnimations(dialogView());
        String slot = ((TextView) view(form, R.id.tv_time)).getText().toString();
        // The slot reads as year-month-day with no zero padding, then the time range, e.g.
        // "2025-7-3 17:00-21:00".
        assertTrue(slot, slot.matches("\\d{4}-\\d+-\\d+ 17:00-21:00"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        RecyclerView photos = view(form, R.id.recycler);
        for (int n = 1; n <= 2; n++) {
            // The last grid cell is the add cell, so each pass adds one photo.
            photos.getChildAt(photos.getChildCount() - 1).performClick();
            pick(R.id.lv_numbers, 1); // 从相册选择: the gallery hands back a picture
            // A real 40x40 JPEG is written so the app can load what the gallery hands back.
            File jpg = new File(form.getCacheDir(), "p" + n + ".jpg");
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Answers the gallery request the app just started with RESULT_OK and the file's URI.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(jpg)));
            // The adapter keeps its add cell, so after photo n it holds n + 1 items: 2 after the
            // first, 3 after the second.
            int count = n + 1;
            waitUntil("photo " + n, () -> photos.getAdapter().getItemCount() == count);
        }
        type(form, R.id.ed_remark, "卫生间漏水\n请尽快");
        click(form, R.id.btn_create);
        confirm();
        waitForToast("提交成功");
        // The stored row keeps the chosen room, the area, the exact slot, and the remark's line
        // break.
        assertEquals("和谐家园A座1单元101|个人区域|" + slot + "|卫生间漏水\n请尽快", serverRow("repairs", null, "roomName", "area", "appointmentTime", "content"));
        // Both uploaded pictures are stored as one comma-joined picUrl.
        assertEquals(2, serverRow("repairs", null, "picUrl").split(",").length);

        // Resuming the list makes it reload, so the new repair appears.
        resume(repairs);
        tap(row(repairs, "卫生间漏水\n请尽快"));
        MaintainDetailActivity detail = follow(MaintainDetailActivity.class);
        waitUntil("report", () -> text(detail).contains(slot));
        assertEquals(View.VISIBLE, view(detail, R.id.banner).getVisibility());
        TimeLineView steps = view(detail, R.id.timeLineView);
        // A new repair stands at the first step of the timeline.
        assertEquals(1, steps.getStep());
        String id = serverRow("repairs", null, "id");
        // advanceRepair moves the repair one status on at the server; the detail screen sees it
        // only after a resume reloads it.
        DoorApi.advanceRepair(id); // the property dispatches it
        resume(detail);
        waitUntil("dispatch", () -> text(detail).contains("王师傅") && steps.getStep() == 2);
        click(detail, R.id.tv_phone);
        confirm();
        // The phone button, once its dialog is confirmed, starts an ACTION_CALL to the dispatched
        // worker's number.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000009", call.getAction() + " " + call.getData());
        DoorApi.advanceRepair(id); // the repair man finishes it
        resume(detail);
        waitUntil("finish", () -> text(detail).contains("已处理完毕") && steps.getStep() == 3);
        click(detail, R.id.btn_to_evaluate);
        EvaluationActivity evaluate = follow(EvaluationActivity.class);
        ((RatingBar) view(evaluate, R.id.ratingBar)).setRating(4f);
        type(evaluate, R.id.et, "师傅很专业");
        click(evaluate, R.id.btn_to_evaluate);
        waitUntil("evaluated", evaluate::isFinishing);
        assertEquals("3|4.0|师傅很专业", serverRow("repairs", id, "status", "evaluateScore", "evaluateContent"));
        resume(detail);
        // After evaluation the timeline reaches its fourth step and shows the score and the text.
        waitUntil("evaluation", () -> text(detail).contains("4.0分") && text(detail).contains("师傅很专业") && steps.getStep() == 4);
    }

    /** Job 7: the invitation record opens from the visitor screen's title button; key and face screens have no entry. */
    @Test
    public void invitationRecordFromTheVisitorScreen() throws Exception {
        openIcon(home(), "访客邀请");
        VisitorControlActivity doors = follow(VisitorControlActivity.class);
        // The title bar's right button opens the invitation record; its title is the first line of
        // the screen text.
        doors.findViewById(R.id.base_right_btn).performClick();
        assertEquals("邀请记录", text(follow(VisitorHistoryActivity.class)).split("\n")[0]);
    }
}
