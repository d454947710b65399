package cn.lorvatix.zhsq.home;

import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.city.view.CommunityListItemView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the home job tests share. */
final class Home {
    private Home() {
    }

    /** Logs in and answers the app's first question, the community, with 阳光花园 (community 1). */
    static HomeActivity open(String phone) {
        HomeActivity home = AppDriver.loginToHome(phone, AppDriver.PASSWORD);
        press("请先选择您房屋所在小区", R.id.btn_right);
        ChooseCommunityAcitvity chooser = follow(ChooseCommunityAcitvity.class);
        tap(row(chooser, CommunityListItemView.class, "阳光花园"));
        waitUntil("community picked", () -> "阳光花园".equals(((TextView) home.findViewById(R.id.base_tv_left)).getText().toString()));
        return home;
    }

    /** The showing dialog with the given text (the latest one). */
    static Dialog dialog(String text) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog d : shown) {
            if (d.isShowing() && visibleText(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        throw new AssertionError("no dialog showing " + text);
    }

    static void press(String dialogText, int buttonId) {
        dialog(dialogText).findViewById(buttonId).performClick();
        idle(0);
    }

    /** The first view of the given class whose text contains the given text, once one shows it. */
    static <T extends View> T row(Activity screen, Class<T> cls, String text) {
        List<T> found = new ArrayList<>();
        waitUntil("a " + cls.getSimpleName() + " showing " + text, () -> {
            idle(20);
            found.clear();
            collect(screen.getWindow().getDecorView(), cls, text, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static <T extends View> void collect(View v, Class<T> cls, String text, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (cls.isInstance(v) && visibleText(v).contains(text)) {
            out.add(cls.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, text, out);
            }
        }
    }

    /** The icon with the given title in a pane of icons (an IconFragment's grid), once it shows. */
    static View icon(Activity screen, int pane, String title) {
        View[] hit = new View[1];
        waitUntil("icon " + title, () -> {
            idle(20);
            List<RecyclerView> grids = new ArrayList<>();
            collect(screen.findViewById(pane), RecyclerView.class, "", grids);
            for (int i = 0; !grids.isEmpty() && i < grids.get(0).getChildCount(); i++) {
                if (visibleText(grids.get(0).getChildAt(i)).trim().equals(title)) {
                    hit[0] = grids.get(0).getChildAt(i);
                }
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** The titles of a pane of icons, one a line. */
    static String icons(Activity screen, int pane) {
        idle(0);
        return visibleText(screen.findViewById(pane));
    }

    /** A finger tap (list rows take taps through a gesture detector). */
    static void tap(View row) {
        tap(row, 10, 10);
    }

    /** A tap on an item of a list that takes taps itself (a HorizontalListView). */
    static void tapItem(View item) {
        tap((View) item.getParent(), item.getLeft() + 5, item.getTop() + 5);
    }

    private static void tap(View target, int x, int y) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** The screen the app asked for last (without building it), or null. */
    static Intent started() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    static void assertStarted(Class<? extends Activity> screen) {
        Intent next = started();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The server's rows of a table as JSON text (the server runs outside the test's class loader). */
    static List<String> rows(String table) {
        List<String> out = new ArrayList<>();
        synchronized (AppDriver.server().store) {
            for (Object row : (List<?>) AppDriver.server().store.rows(table)) {
                out.add(row.toString());
            }
        }
        return out;
    }

    /** A new account with an identity name and no house (registered over the server's API). */
    static String userWithoutHouse() {
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        post("notice-server/general/sms/code/get", "{\"phone\":\"" + phone + "\"}");
        post("user-server/app/oauth/register", "{\"phone\":\"" + phone + "\",\"smsCode\":\"" + AppDriver.smsCode(phone)
                + "\",\"password\":\"1a64a010767f0725fb52111b0a9e9f84\"}");
        Object store = AppDriver.server().store;
        synchronized (store) {
            try {
                Object user = store.getClass().getMethod("first", String.class, String.class, String.class).invoke(store, "users", "phone", phone);
                user.getClass().getMethod("addProperty", String.class, String.class).invoke(user, "name", "王五");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return phone;
    }

    private static void post(String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = http.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, http.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
