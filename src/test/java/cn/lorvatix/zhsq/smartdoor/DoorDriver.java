package cn.lorvatix.zhsq.smartdoor;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewItem;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.activity.ChangeNowCommunityActivity;

import org.robolectric.shadows.ShadowDialog;

/** Drives the smart-door screens as a finger does. */
final class DoorDriver {
    private DoorDriver() {
    }

    static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** Every row of the screen's list (or grid), as text, rows built from its adapter; waits for a row holding `until`. */
    static String rows(Activity a, String until) {
        String[] out = new String[1];
        waitUntil("a row with " + until, () -> (out[0] = allRows(a.getWindow().getDecorView())).contains(until));
        return out[0];
    }

    private static String allRows(View v) {
        if (v instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) v;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                sb.append(visibleText(list.getAdapter().getView(i, null, list))).append("----\n");
            }
            return sb.toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = allRows(((ViewGroup) v).getChildAt(i));
                if (!s.isEmpty()) {
                    return s;
                }
            }
        }
        return "";
    }

    /** The visible view showing exactly this text, waited for. */
    static View find(View root, String text) {
        View[] f = new View[1];
        waitUntil("\"" + text + "\" on screen", () -> (f[0] = search(root, text)) != null);
        return f[0];
    }

    private static View search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = search(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the text: a list or grid row takes it through its gesture detector, anything else as a click. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof GpMiscListViewItem || p instanceof GpMiscGridViewItem) {
                long t = SystemClock.uptimeMillis();
                p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
                idle(0);
                return;
            }
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(0);
    }

    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** The latest dialog (an AlertDialogBase): presses its right button (index 2: confirm). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        d.findViewById(R.id.btn_right).performClick();
        idle(500);
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A server row as JSON text (the server's rows belong to another class loader). */
    static com.google.gson.JsonObject row(String table, String id) {
        synchronized (server().store) {
            for (Object r : server().store.rows(table)) {
                com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(r.toString()).getAsJsonObject();
                if (id.equals(o.get("id").getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }

    /** The last row of a server table, as JSON. */
    static com.google.gson.JsonObject lastRow(String table) {
        synchronized (server().store) {
            java.util.List<?> rows = server().store.rows(table);
            return com.google.gson.JsonParser.parseString(rows.get(rows.size() - 1).toString()).getAsJsonObject();
        }
    }

    /** Sets a text field of a server row. */
    static void setField(String table, String id, String field, String value) {
        synchronized (server().store) {
            for (Object r : server().store.rows(table)) {
                if (r.toString().contains("\"id\":\"" + id + "\"")) {
                    try {
                        r.getClass().getMethod("addProperty", String.class, String.class).invoke(r, field, value);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Logs in user 1 and opens a home icon. */
    static HomeActivity home() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        waitUntil("house and community loaded", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0
                && LoginManager.getInstance().getMyOrganizationInfo().getId() != 0);
        return home;
    }

    /** Switches the current community on the screen's change button, then comes back to home (it resumes). */
    static void switchCommunity(HomeActivity home, Activity screen, int changeButton, String community, int orgId) {
        click(screen, changeButton);
        ChangeNowCommunityActivity change = follow(ChangeNowCommunityActivity.class);
        tapText(change, community);
        screen.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        waitUntil("house in " + community, () -> String.valueOf(orgId).equals(LoginManager.getInstance().getMyHouseInfo().getOrganizationId()));
    }
}
