/*
 * Provides screen size from a lazily built singleton, plus static lookups for the app version and
 * status bar height, and a timed wake lock that turns the screen on.
 */
package com.renrimex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import app.AppHolder;

/**
 * Screen facts (size in pixels, status bar height), the app version, and waking the screen.
 */
public class ScreenHelper {
    private static ScreenHelper instance;

    /**
     * Screen width in pixels; width is the same value.
     */
    public int screenWidth;
    public int width;
    public int screenHeight;

    private ScreenHelper() {
        // The metrics are read once, so the fields keep the size seen at the first getInstance
        // call.
        DisplayMetrics dm = AppHolder.getApp().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        width = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * The method is synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized ScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }

    public static Point getScreenSize() {
        ScreenHelper helper = getInstance();
        return new Point(helper.screenWidth, helper.screenHeight);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        // The platform's status bar dimension is looked up by name; an id of 0 means it is absent,
        // and 0 px is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Turns the screen on (an incoming call), for a few seconds.
     */
    public static void wakeUpScreen() {
        PowerManager pm = (PowerManager) AppHolder.getApp().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "zhsq:wakeup");
        // The timed acquire releases the lock by itself after 10 000 ms, which is why no release
        // call follows.
        wakeLock.acquire(10 * 1000L);
    }
}
