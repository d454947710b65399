/*
 * Shared smart-home test steps: accounts and house applications are made through the server's HTTP
 * API as other phones would, and the app's screens are then driven and read. freshUser registers
 * an account and sets its profile. resident also links it to its first organization. call sends
 * every request as a JSON body and fails the test unless the reply has code 0. The screen helpers
 * find rows by their exact visible text, confirm dialogs through their right button, and play the
 * camera and crop screens by writing into the empty file the app handed out.
 */
package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.*;
import android.support.v4.app.FragmentTabHost;
import android.view.*;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.TemplateListView;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.*;

import java.io.File;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Steps the smart-home tests share: data set up on the server as other phones would, and a finger on the screens. */
final class Houses {
    /**
     * The password value sent at registration and at every login, so token() can sign in any
     * account made here.
     */
    static final String MD5 = "1a64a010767f0725fb52111b0a9e9f84";
    /**
     * Keeps phones made within the same millisecond apart.
     */
    private static int counter;

    private Houses() {
    }

    static String freshUser(String name) {
        // The time times 10 plus the counter, modulo 10^7, fills seven digits after 1366: millis
        // ending 1234567 with counter 0 give 12345670, then 2345670, then "13662345670".
        String phone = String.format("1366%07d", (System.currentTimeMillis() * 10 + counter++) % 10000000);
        // An SMS code is requested first so that smsCode(phone) has one to read for the
        // registration.
        call(null, "notice-server/general/sms/code/get", "phone", phone);
        call(null, "user-server/app/oauth/register", "phone", phone, "smsCode", smsCode(phone), "password", MD5);
        call(token(phone), "user-server/app/user/changeAuthInfo", "name", name, "faceUrl", "http://127.0.0.1/f.jpg");
        return phone;
    }

    /** A fresh account of a resident the property registered (林一, 林二, 林三: an owner each), linked to its house. */
    static String resident(String name) {
        String phone = freshUser(name);
        // The first organization the server lists for the account is taken as its house and synced
        // to it.
        JsonObject house = call(token(phone), "community-server/app/user/getOrganizationList").getAsJsonArray("data").get(0).getAsJsonObject();
        call(token(phone), "community-server/app/user/syncData", "ids", house.get("id").getAsString());
        return phone;
    }

    static String token(String phone) {
        // Logs in anew on every call and returns the fresh token.
        return call(null, "user-server/app/oauth/login", "phone", phone, "password", MD5).getAsJsonObject("data").get("token").getAsString();
    }

    /** One request to the stand-in server, its body of keys and values; it must answer code 0. */
    static JsonObject call(String token, String path, String... body) {
        JsonObject json = new JsonObject();
        // The varargs are read as key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < body.length; i += 2) {
            json.addProperty(body[i], body[i + 1]);
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            // No token is sent as an empty header rather than being left off.
            http.setRequestProperty("token", token == null ? "" : token);
            http.getOutputStream().write(json.toString().getBytes(StandardCharsets.UTF_8));
            // The "\A" delimiter makes the Scanner return the whole reply body at once.
            JsonObject reply = JsonParser.parseString(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            // Any code but 0 fails with the path and the full reply in the message.
            assertEquals(path + ": " + reply, 0, reply.get("code").getAsInt());
            return reply;
        } catch (Exception e) {
            // I/O and parse errors become AssertionErrors, so a broken request fails the test like
            // a bad reply.
            throw new AssertionError(e);
        }
    }

    /** Applies for a house (type 1 owner, 2 family, 3 tenant); returns the application's id. */
    static String apply(String token, int roomId, int type, String date) {
        // A tenant (type 3) applies with validityType 2 and the given date; owners and family use
        // 1.
        call(token, "community-server/app/roomApply/apply", "roomId", "" + roomId, "personType", "" + type, "validityType", type == 3 ? "2" : "1", "validityDate", date);
        // The first entry of the application list is taken as the one just made.
        return call(token, "community-server/app/roomApply/getList").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    static HomeActivity home(String phone) {
        HomeActivity home = loginToHome(phone, PASSWORD);
        // The houses load after login, so the wait ends only once the house count is non-empty.
        waitUntil("the user's houses", () -> !LoginManager.getInstance().getMyHouseCount().isEmpty());
        return home;
    }

    static View me(HomeActivity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("center");
        idle(100);
        // The short idle lets the tab's fragment attach before its view is read.
        return home.getSupportFragmentManager().findFragmentByTag("center").getView();
    }

    static MyHouseActivity myHouses(String phone) {
        me(home(phone)).findViewById(R.id.lin_my_home_info).performClick();
        return follow(MyHouseActivity.class);
    }

    /** Taps an entry of the "me" tab's menu: 0 my family, 1 resident review. */
    static void menu(View me, int index) {
        ((TemplateListView) me.findViewById(R.id.template_list_view)).getView(index).performClick();
    }

    static void back(Activity a) {
        // A pause then a resume plays a return to the screen, so whatever the app reloads on
        // resume runs.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        idle(0);
    }

    /** Lets events of the app's buses (delivered through a worker thread) arrive. */
    static void settle() {
        // Ten rounds of a 30 ms sleep and a main-looper run, about 300 ms, give worker-thread
        // posts time to reach the main thread.
        for (int i = 0; i < 10; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(30_000_000);
            idle(0);
        }
    }

    static void waitNotBusy() {
        // The latest dialog is taken as the busy indicator; the wait ends when it closes.
        waitUntil("the screen to stop waiting", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static void confirm() {
        // A one-slot array carries the found dialog out of the lambda.
        Dialog[] d = new Dialog[1];
        waitUntil("a dialog to confirm", () -> {
            idle(50);
            d[0] = ShadowDialog.getLatestDialog();
            // Only a showing dialog with a right button counts, so a plain progress dialog is
            // passed over until the confirming one appears.
            return d[0] != null && d[0].isShowing() && d[0].findViewById(R.id.btn_right) != null;
        });
        d[0].findViewById(R.id.btn_right).performClick();
        idle(0);
    }

    static void confirm(String toast) {
        ShadowToast.reset(); // the same text may have shown before
        confirm();
        waitForToast(toast);
    }

    static void waitForText(View v, String text) {
        waitUntil("\"" + text + "\" in " + visibleText(v), () -> visibleText(v).contains(text));
    }

    static TextView findText(View root, String text) {
        // A match needs the whole text, not a part, and a visible view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        TextView t = null;
        // The search is depth-first and stops at the first match.
        for (int i = 0; t == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            t = findText(((ViewGroup) root).getChildAt(i), text);
        }
        return t;
    }

    static View row(Activity a, int list, String text) {
        return row(a, list, text, "");
    }

    /** The row of a GpListView showing the text, once it also shows `also`. */
    static View row(Activity a, int list, String text, String also) {
        View[] found = new View[1];
        // The default `also` of "" is contained in any text, so the two-argument row waits only
        // for the row itself.
        waitUntil("row \"" + text + "\" with \"" + also + "\"", () -> (found[0] = rowOf(a, list, text)) != null && visibleText(found[0]).contains(also));
        return found[0];
    }

    /** Rows are drawn by the list's own adapter, whether the list is scrolled to them or not. */
    static View rowOf(Activity a, int list, String text) {
        GpListView view = a.findViewById(list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = view.getAdapter().getView(i, null, view);
            if (findText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    static void waitGone(Activity a, int list, String text) {
        waitUntil("row \"" + text + "\" gone", () -> rowOf(a, list, text) == null);
    }

    static void search(Activity a, String text) {
        AutoCompleteTextView box = view(a, R.id.edt_search);
        waitUntil("suggestions", () -> box.getAdapter() != null);
        box.setText(text);
        // idle50 runs inside the condition so each poll lets the filter work; the wait ends when
        // the first suggestion equals the typed text.
        waitUntil("suggestion " + text, () -> idle50() && box.getAdapter().getCount() > 0 && text.equals(box.getAdapter().getItem(0)));
        // The item listener is called directly for position 0, with no popup involved.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle(0);
    }

    private static boolean idle50() {
        idle(50);
        return true;
    }

    /** Taps the add cell of a photo grid, on a phone which granted the permissions. */
    static void tapAddPhoto(Activity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup photos = view(a, R.id.recycler);
        // The last child of the grid is its add cell.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle(500);
    }

    /** Picks "拍照" and plays the camera, and the crop screen if the app asks for it (writing no picture unless `picture`). */
    static void shootPhoto(Activity a, boolean picture) throws Exception {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_numbers)).performItemClick(null, 0, 0);
        idle(1000);
        Intent camera = started(a, "android.media.action.IMAGE_CAPTURE");
        // The camera's output file always gets a real picture; only the crop output follows
        // `picture`.
        write(true);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle(0);
        ShadowActivity.IntentForResult crop = shadowOf(a).peekNextStartedActivityForResult();
        // The crop screen is played only when the app started UCropActivity after the camera.
        if (crop != null && String.valueOf(crop.intent.getComponent()).contains("UCropActivity")) {
            Intent cropIntent = started(a, null);
            write(picture);
            // The crop intent's own extras are returned as the result data.
            shadowOf(a).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtras(cropIntent));
            idle(0);
        }
    }

    /** The next screen started for a result (with this action, if given), also taken off the app's list. */
    private static Intent started(Activity a, String action) {
        Intent intent;
        do {
            // Earlier results are skipped until the action matches; a null action takes the next
            // one.
            intent = shadowOf(a).getNextStartedActivityForResult().intent;
        } while (action != null && !action.equals(intent.getAction()));
        Intent listed;
        do {
            // The app's started-activity list is drained up to the same intent, so later reads of
            // it do not return these camera or crop screens.
            listed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (listed != null && !listed.filterEquals(intent));
        return intent;
    }

    private static void write(boolean picture) throws Exception {
        File target = null;
        for (File f : new File(PathUtils.getExternalAppPicturesPath()).listFiles()) {
            // The newest empty file is the one the app just handed out; with ">=" a later file of
            // equal time wins.
            if (f.length() == 0 && (target == null || f.lastModified() >= target.lastModified())) {
                target = f;
            }
        }
        assertNotNull("the picture file the app handed out", target);
        if (picture) {
            // A blank 480x640 RGB JPEG is written as a real picture; otherwise bytes that are no
            // image.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(480, 640, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", target);
        } else {
            Files.write(target.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
        }
    }
}
