package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.idle;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps the smart-home job tests share. */
final class Houses {
    private Houses() {
    }

    private static int counter;

    /** Registers a new account with the given identity name; returns its phone. */
    static String freshUser(String name) {
        String phone = String.format("137%08d", (System.currentTimeMillis() * 10 + counter++) % 100000000);
        call(null, "notice-server/general/sms/code/get", "{\"phone\":\"" + phone + "\"}");
        call(null, "user-server/app/oauth/register", "{\"phone\":\"" + phone + "\",\"smsCode\":\"" + AppDriver.smsCode(phone)
                + "\",\"password\":\"1a64a010767f0725fb52111b0a9e9f84\"}");
        // The store's rows are Gson objects of the server's class loader: set the identity name by reflection.
        Object store = AppDriver.server().store;
        synchronized (store) {
            try {
                Object user = store.getClass().getMethod("first", String.class, String.class, String.class).invoke(store, "users", "phone", phone);
                user.getClass().getMethod("addProperty", String.class, String.class).invoke(user, "name", name);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return phone;
    }

    /** Puts a user into a house on the server (as the property would): type 1 owner, 2 family, 3 tenant. */
    static void seat(String phone, int roomId, int type) {
        Object store = AppDriver.server().store;
        synchronized (store) {
            try {
                Object user = store.getClass().getMethod("first", String.class, String.class, String.class).invoke(store, "users", "phone", phone);
                Object userId = user.getClass().getMethod("get", String.class).invoke(user, "id");
                ClassLoader server = store.getClass().getClassLoader();
                Object row = server.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null,
                        "{\"roomId\":" + roomId + ",\"userId\":" + userId + ",\"type\":" + type + ",\"validityDate\":\"\"}");
                row = row.getClass().getMethod("getAsJsonObject").invoke(row);
                store.getClass().getMethod("insert", String.class, row.getClass()).invoke(store, "roomPersons", row);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like AppDriver.follow, but keeps the controller, so the test can bring the screen back to the front. */
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> followBack(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitUntil("start of " + screen.getSimpleName(), () -> {
            do {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && (next[0].getComponent() == null || !screen.getName().equals(next[0].getComponent().getClassName())));
            return next[0] != null;
        });
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(screen, next[0]).setup();
        idle(0);
        return c;
    }

    /** Logs in over the server's API (for setting up data) and returns the token. */
    static String token(String phone) {
        return call(null, "user-server/app/oauth/login", "{\"phone\":\"" + phone
                + "\",\"password\":\"1a64a010767f0725fb52111b0a9e9f84\"}").getAsJsonObject("data").get("token").getAsString();
    }

    /** One request to the stand-in server; fails unless it answers code 0. */
    static JsonObject call(String token, String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                http.setRequestProperty("token", token);
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonObject reply = JsonParser.parseString(sc.next()).getAsJsonObject();
                if (reply.get("code").getAsInt() != 0) {
                    throw new AssertionError(path + ": " + reply);
                }
                return reply;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as a finger does (the list rows react to gestures, not clicks). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
    }

    /** Taps the add cell of a photo grid (with the permissions granted and storage mounted, as on a phone). */
    static void tapAddPhoto(Activity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Each test gets new app folders, while FileProvider keeps the roots it saw first (a new process would not).
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RecyclerView photos = AppDriver.view(a, R.id.recycler);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle(500);
    }

    /**
     * Picks "拍照" in the picker and plays the camera (and the crop screen, when the app asks for
     * one): each writes a JPEG to the file the app handed it.
     */
    static void shootPhoto(Activity a) {
        shootPhoto(a, true);
    }

    /** As above; a photo that is no picture at all, when `picture` is false (it fails the face check). */
    static void shootPhoto(Activity a, boolean picture) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_numbers);
        items.performItemClick(null, 0, 0);
        idle(1000);
        Intent camera = started(a, "android.media.action.IMAGE_CAPTURE");
        writeJpeg(newestEmptyPicture());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(a).peekNextStartedActivityForResult();
        if (crop != null && crop.intent.getComponent() != null && crop.intent.getComponent().getClassName().endsWith("UCropActivity")) {
            Intent cropIntent = started(a, null);
            android.net.Uri out = cropIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            File cropped = newestEmptyPicture();
            if (picture) {
                writeJpeg(cropped);
            } else {
                try {
                    java.nio.file.Files.write(cropped.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(a).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
            idle(0);
        }
    }

    /** The next screen started for a result (with this action, if given), also taken off the app's list. */
    private static Intent started(Activity a, String action) {
        Intent intent;
        do {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("a screen started for a result", next);
            intent = next.intent;
        } while (action != null && !action.equals(intent.getAction()));
        Intent onAppList;
        do {
            onAppList = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (onAppList != null && !onAppList.filterEquals(intent));
        return intent;
    }

    private static File newestEmptyPicture() {
        File target = null;
        for (File f : new File(PathUtils.getExternalAppPicturesPath()).listFiles()) {
            if (f.length() == 0 && (target == null || f.lastModified() >= target.lastModified())) {
                target = f;
            }
        }
        assertNotNull("the picture file the app handed out", target);
        return target;
    }

    static void writeJpeg(File f) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(480, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                img.setRGB(x, y, (x * 255 / 480) << 16 | (y * 255 / 640) << 8 | 0x80);
            }
        }
        try {
            javax.imageio.ImageIO.write(img, "jpg", f);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the home screen's "me" tab and returns its view. */
    static View meTab(HomeActivity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("center");
        idle(100);
        return home.getSupportFragmentManager().findFragmentByTag("center").getView();
    }

    /** Lets events of the app's buses (delivered through a worker thread) arrive. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(0);
        }
    }

    /** Clicks the right ("confirm") button of the dialog on top. */
    static void confirm() {
        Dialog[] d = new Dialog[1];
        waitUntil("a dialog to confirm", () -> {
            idle(50);
            d[0] = ShadowDialog.getLatestDialog();
            return d[0] != null && d[0].isShowing() && d[0].findViewById(R.id.btn_right) != null;
        });
        d[0].findViewById(R.id.btn_right).performClick();
        idle(0);
    }

    /** Waits until the view shows the text somewhere. */
    static void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" in " + AppDriver.visibleText(root), () -> AppDriver.visibleText(root).contains(text));
    }

    /** Types into a chooser's search box and picks the first suggestion, as a finger does. */
    static void search(Activity a, String text) {
        android.widget.AutoCompleteTextView box = AppDriver.view(a, R.id.edt_search);
        waitUntil("suggestions", () -> box.getAdapter() != null);
        box.setText(text);
        waitUntil("suggestion " + text, () -> {
            idle(50);
            return box.getAdapter().getCount() > 0 && text.equals(box.getAdapter().getItem(0));
        });
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle(0);
    }

    /** The first view under root (depth first) that is a TextView with exactly this text. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row (child of the list) holding the text. */
    static View row(Activity a, int listId, String text) {
        View list = a.findViewById(listId);
        View[] found = new View[1];
        waitUntil("row \"" + text + "\" in " + AppDriver.visibleText(list), () -> (found[0] = rowOf(list, text)) != null);
        return found[0];
    }

    private static View rowOf(View root, String text) {
        View t = findText(root, text);
        while (t != null && t.getParent() instanceof View && !(t.getParent() instanceof android.widget.AdapterView)) {
            t = (View) t.getParent();
        }
        return t;
    }
}
