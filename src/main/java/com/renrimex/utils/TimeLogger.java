/*
 * Measures elapsed wall-clock milliseconds between startTiming and endTiming calls with the same
 * key, logging under tag TIME_RANGE. Starting an existing key overwrites its start time, and
 * ending removes the key, so each start pairs with one end.
 */
package com.renrimex.utils;

import android.util.Log;

import java.util.HashMap;

public class TimeLogger {
    private static HashMap<String, Long> startTimes = new HashMap<>();
    /**
     * While disabled, neither method touches the map, so earlier starts stay pending.
     */
    private static boolean enabled = true;

    public static synchronized void startTiming(String key) {
        if (!enabled) return;

        if (startTimes.containsKey(key)) {
            Log.d("TIME_RANGE", "exists key:" + key);
        }
        startTimes.put(key, System.currentTimeMillis());
    }

    public static synchronized void endTiming(String key) {
        if (!enabled) return;

        if (!startTimes.containsKey(key)) {
            Log.d("TIME_RANGE", "not found key:" + key);
            return;
        }

        Long st = startTimes.get(key);
        Log.d("TIME_RANGE", "key:" + key + "  use time:" + (System.currentTimeMillis() - st));
        startTimes.remove(key);
    }

    public static void setEnabled(boolean e){
        enabled = e;
    }
}
