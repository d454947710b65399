package cn.lorvatix.zhsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvatix.zhsq.stub.StubServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user would: starts the stand-ins, runs the main looper, follows the screens the app
 * itself starts, and waits for replies of the stub server to be handled.
 */
public final class AppDriver {
    private AppDriver() {
    }

    private static long lastTap;

    /** The stand-in server (started once; it points the app at itself). */
    public static StubServer server() {
        return StubServer.start();
    }

    /** A copy of the server's rows of a table (read as JSON text: the server runs outside the test's class loader). */
    public static List<JsonObject> serverRows(String table) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server().store) {
            for (Object row : (List<?>) server().store.rows(table)) {
                out.add(JsonParser.parseString(row.toString()).getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * A fresh app for the next test: Robolectric keeps one sandbox (and so the app's static singletons) for
     * many tests, while each test gets new preferences; the app's process-wide registries are emptied so it
     * starts as a newly launched process would.
     */
    public static void freshApp() {
        clearStatic("com.renrimex.data.InstanceCache", "instances");
        clearStatic("com.renrimex.data.ObjectCache", "instances");
        clearStatic("com.renrimex.data.EventBus", "instances");
        clearStatic("cn.lorvatix.zhsq.common.SytActivityManager", "activities");
        // A new process drops no first tap for falling within a second of an earlier test's last tap (ClickUtils).
        clearStatic("cn.lorvatix.zhsq.utils.ClickUtils", "lastClickTime");
        // A new process has no FileProvider roots cached from an earlier test's folders; a phone's storage is mounted.
        clearStatic("android.support.v4.content.FileProvider", "sCache");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        app.AppHolder.isBadToken = false;
        com.mob.pushsdk.MobPush.reset();
    }

    /**
     * Ends the app's process at the end of a test: its MQTT client goes away as it would with the process, so
     * no client of a finished test (in this or another sandbox) stays connected under the same client id.
     */
    public static void endApp() {
        try {
            java.lang.reflect.Field f = Class.forName("cn.lorvatix.zhsq.utils.MQTTManager").getDeclaredField("manager");
            f.setAccessible(true);
            cn.lorvatix.zhsq.utils.MQTTManager manager = (cn.lorvatix.zhsq.utils.MQTTManager) f.get(null);
            f.set(null, null);
            if (manager != null) {
                manager.closeReconnectTask();
                java.lang.reflect.Field c = manager.getClass().getDeclaredField("mqttClient");
                c.setAccessible(true);
                org.eclipse.paho.client.mqttv3.MqttClient client = (org.eclipse.paho.client.mqttv3.MqttClient) c.get(manager);
                if (client != null) {
                    try {
                        client.disconnectForcibly(0, 200);
                    } catch (Exception ignored) {
                        // not connected, or still connecting: closed below all the same
                    }
                    try {
                        client.close(true);
                    } catch (Exception ignored) {
                        // already closed
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearStatic(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(null);
            if (value instanceof java.util.Map) {
                ((java.util.Map<?, ?>) value).clear();
            } else if (value instanceof java.util.Collection) {
                ((java.util.Collection<?>) value).clear();
            } else if (value instanceof Long) {
                f.set(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper, and moves its clock on by the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (replies come on I/O threads), for at most 30 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until no thread runs code of the screen's inner classes: the workers it started have ended. */
    public static void waitForWorkersOf(Class<? extends Activity> screen) {
        waitUntil("the end of " + screen.getSimpleName() + "'s workers", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(java.util.Arrays::stream).noneMatch(f -> f.getClassName().startsWith(screen.getName() + "$")));
    }

    /** Waits for the app to start an activity of the given class, then creates and shows it. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitUntil("start of " + screen.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next[0] != null && (next[0].getComponent() == null
                    || !screen.getName().equals(next[0].getComponent().getClassName()))) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        idle(0);
        return activity;
    }

    /** Waits for a toast with the given text. */
    public static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <V extends View> V view(Activity activity, int id) {
        V v = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** Clicks a view by id. */
    public static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle(0);
    }

    /** A user's tap by id: screens drop a second tap within a second (ClickUtils, wall clock). */
    public static void tapSlowly(Activity activity, int id) {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        click(activity, id);
    }

    /** A finger tap (list rows take taps through a gesture detector, not clicks). */
    public static void tap(View v) {
        tap(v, 5, 5);
    }

    /** A finger tap at a point of a view. */
    public static void tap(View target, int x, int y) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** The text a TextView shows, by id. */
    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The showing dialog with the given text (the latest one). */
    public static Dialog dialog(String text) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog d : shown) {
            if (d.isShowing() && visibleText(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        throw new AssertionError("no dialog showing " + text);
    }

    /** The last screen the activity started for a result with this action (any, with null). */
    public static IntentForResult startedForResult(Activity activity, String action) {
        IntentForResult last = null;
        for (IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            last = action == null || action.equals(i.intent.getAction()) ? i : last;
        }
        assertNotNull("nothing started for a result", last);
        return last;
    }

    /** Types into a text field by id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** The first visible TextView of the screen that shows exactly this text, or null. */
    public static View viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    private static View viewWithText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All visible text of a view tree, one piece per line. */
    public static String visibleText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(t.toString().trim()).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Seed accounts (stubs/server/resources/seed/account.json): user 1 has its identity checked and a house. */
    public static final String USER1_PHONE = "13800000001";
    public static final String USER2_PHONE = "13800000002";
    public static final String PASSWORD = "Abc12345";

    /** Starts the app from its launcher and logs in on the login screen; returns the home screen it opens. */
    public static cn.lorvatix.zhsq.module.home.activity.HomeActivity loginToHome(String phone, String password) {
        org.robolectric.Robolectric.buildActivity(cn.lorvatix.zhsq.module.launch.LaunchActivity.class).setup();
        idle(1500);
        cn.lorvatix.zhsq.module.login.activity.LoginActivity login = follow(cn.lorvatix.zhsq.module.login.activity.LoginActivity.class);
        ((android.widget.CheckBox) view(login, R.id.cb_tip)).setChecked(true);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.btn_login);
        return follow(cn.lorvatix.zhsq.module.home.activity.HomeActivity.class);
    }

    /** The last SMS code the stand-in server sent to a phone. */
    public static String smsCode(String phone) {
        return server().store.smsCodes.get(phone);
    }
}
