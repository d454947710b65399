package cn.lorvatix.zhsq.smartdoor;

import static cn.lorvatix.zhsq.AppDriver.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewItem;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.activity.ChangeNowCommunityActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Drives the smart-door screens as a finger does, and reads the stand-in server's rows. */
final class DoorDriver {
    private DoorDriver() {
    }

    /** User 1 logged in on the home screen, with its house and community loaded. */
    static HomeActivity home() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        waitUntil("house", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0
                && LoginManager.getInstance().getMyOrganizationInfo().getId() != 0);
        return home;
    }

    /** Changes the community on the screen's button, closes the screen and comes back to home (it resumes). */
    static void switchCommunity(HomeActivity home, Activity screen, String community, int orgId) {
        click(screen, R.id.tv_change_house);
        tapText(follow(ChangeNowCommunityActivity.class), community);
        screen.finish();
        resume(home);
        waitUntil("house in " + community, () -> String.valueOf(orgId).equals(LoginManager.getInstance().getMyHouseInfo().getOrganizationId()));
    }

    static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** Taps a shown text: a view with a click listener (or a radio button) is clicked, a list or grid row tapped. */
    static void tapText(View root, String text) {
        View[] f = new View[1];
        waitUntil("\"" + text + "\" on screen", () -> (f[0] = find(root, text)) != null);
        for (View p = f[0]; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners() || p instanceof CompoundButton) {
                p.performClick();
                idle(0);
                return;
            }
            if (p instanceof GpMiscListViewItem || p instanceof GpMiscGridViewItem) {
                tap(p);
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + text);
    }

    /** Opens a home icon (icons drop a second tap within 1 s of wall time). */
    static void openIcon(Activity home, String title) throws InterruptedException {
        Thread.sleep(1050);
        tapText(home, title);
    }

    /** Lets replies in flight arrive and be handled. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger tap (list rows take taps through a gesture detector). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
    }

    /** A click on a button that drops a second tap within 1 s of wall time. */
    static void slowClick(Activity a, int id) throws InterruptedException {
        Thread.sleep(1050);
        click(a, id);
    }

    /** All rows of the screen's list, each built by its adapter, once one holds `until`. */
    static String rows(Activity a, String until) {
        String[] out = new String[1];
        waitUntil("a row with " + until + " in " + out[0], () -> {
            AbsListView list = listOf(a.getWindow().getDecorView());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                sb.append(visibleText(list.getAdapter().getView(i, null, list))).append("----\n");
            }
            return (out[0] = sb.toString()).contains(until);
        });
        return out[0];
    }

    /** The row of the screen's list that holds the text. */
    static View row(Activity a, String text) {
        rows(a, text);
        AbsListView list = listOf(a.getWindow().getDecorView());
        for (int i = 0; ; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (visibleText(row).contains(text)) {
                return row;
            }
        }
    }

    private static AbsListView listOf(View v) {
        if (v instanceof AbsListView) {
            return (AbsListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView l = listOf(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The right button (index 2, confirm) of the latest alert. */
    static void confirm() {
        dialogView().findViewById(R.id.btn_right).performClick();
        idle(500);
    }

    /** Clicks a view of the latest sheet (once it has slid in) and lets the sheet slide out. */
    static void pick(int id) {
        View root = dialogView();
        endAnimations(root);
        root.findViewById(id).performClick();
        endAnimations(root);
    }

    /** Picks an item of the latest sheet's list. */
    static void pickItem(int listId, int position) {
        View root = dialogView();
        endAnimations(root);
        ListView list = root.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        endAnimations(root);
    }

    /** View animations advance as a window draws, which this host does not do: each is run to its end. */
    static void endAnimations(View v) {
        Animation a = v.getAnimation();
        if (a != null) {
            Transformation t = new Transformation();
            a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
            a.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 3_600_000, t);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            endAnimations(((ViewGroup) v).getChildAt(i));
        }
        idle(500);
    }

    /** The text a QR image holds. */
    static String decode(ImageView image) throws Exception {
        Bitmap bmp = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
    }

    /** The last row of a server table, or the row with the id (the server's rows are read as JSON text: they belong to another class loader). */
    static JsonObject serverRow(String table, String id) {
        synchronized (server().store) {
            List<?> rows = server().store.rows(table);
            for (Object r : rows) {
                JsonObject o = JsonParser.parseString(r.toString()).getAsJsonObject();
                if (id != null && id.equals(o.get("id").getAsString())) {
                    return o;
                }
            }
            return JsonParser.parseString(rows.get(rows.size() - 1).toString()).getAsJsonObject();
        }
    }

    /** Sets a text field of a server row. */
    static void setServerField(String table, String id, String field, String value) throws ReflectiveOperationException {
        synchronized (server().store) {
            for (Object r : server().store.rows(table)) {
                if (JsonParser.parseString(r.toString()).getAsJsonObject().get("id").getAsString().equals(id)) {
                    r.getClass().getMethod("addProperty", String.class, String.class).invoke(r, field, value);
                }
            }
        }
    }
}
