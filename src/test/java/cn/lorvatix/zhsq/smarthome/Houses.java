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

    /**
     * Adds a photo through the picker as a user does with the camera: taps the add cell, picks
     * "拍照", and plays the camera, which writes a JPEG to the file the app handed it.
     */
    static void takePhoto(Activity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = AppDriver.view(a, R.id.recycler);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle(0);
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_numbers);
        items.performItemClick(null, 0, 0);
        idle(1000);
        Intent camera;
        do {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("the camera was started", next);
            camera = next.intent;
        } while (!"android.media.action.IMAGE_CAPTURE".equals(camera.getAction()));
        File target = null;
        for (File f : new File(PathUtils.getExternalAppPicturesPath()).listFiles()) {
            if (f.length() == 0 && (target == null || f.lastModified() >= target.lastModified())) {
                target = f;
            }
        }
        assertNotNull("the camera's target file", target);
        writeJpeg(target);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle(0);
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

    /** Clicks the right ("confirm") button of the dialog on top. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        d.findViewById(R.id.btn_right).performClick();
        idle(0);
    }

    /** Waits until the view shows the text somewhere. */
    static void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" in " + AppDriver.visibleText(root), () -> AppDriver.visibleText(root).contains(text));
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
