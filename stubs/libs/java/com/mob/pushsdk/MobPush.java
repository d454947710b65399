// Stand-in for MobPush (com.mob.pushsdk), the push service, which is not rebuilt here: a small
// replacement written from the app's calls. No push server exists on this host; a caller (a test,
// playing the push service) hands a message to the registered receivers with MobPush.deliver*.
// It keeps the alias, the tags and the on/off state the app sets, and delivers messages on the
// main thread, as the service does; while push is stopped nothing is delivered.
package com.mob.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MobPush {

    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias;
    private static boolean stopped;

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static synchronized void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias() {
        alias = null;
    }

    public static synchronized void addTags(String[] newTags) {
        tags.addAll(Arrays.asList(newTags));
    }

    public static synchronized void cleanTags() {
        tags.clear();
    }

    public static synchronized void stopPush() {
        stopped = true;
    }

    public static synchronized void restartPush() {
        stopped = false;
    }

    // ---- for the caller playing the push service ----

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized String[] getTags() {
        return tags.toArray(new String[0]);
    }

    public static synchronized boolean isPushStopped() {
        return stopped;
    }

    /** Forgets receivers, alias, tags and the stopped state (a fresh install, e.g. between tests). */
    public static synchronized void reset() {
        receivers.clear();
        tags.clear();
        alias = null;
        stopped = false;
    }

    /** Hands a notification to every registered receiver (onNotifyMessageReceive), on the main thread. */
    public static void deliverNotifyMessage(final Context context, final MobPushNotifyMessage message) {
        for (final MobPushReceiver receiver : snapshot()) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    receiver.onNotifyMessageReceive(context, message);
                }
            });
        }
    }

    /** Hands a custom message to every registered receiver (onCustomMessageReceive), on the main thread. */
    public static void deliverCustomMessage(final Context context, final MobPushCustomMessage message) {
        for (final MobPushReceiver receiver : snapshot()) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    receiver.onCustomMessageReceive(context, message);
                }
            });
        }
    }

    private static synchronized List<MobPushReceiver> snapshot() {
        return stopped ? new ArrayList<MobPushReceiver>() : new ArrayList<>(receivers);
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
