/*
 * Keeps a static list of live activities in the order they were added, with no duplicates, and
 * uses it to finish activities by exact class and to pick a context for starting new ones.
 * addActivity, removeActivity, lastOrDefault and hasActivity synchronize on the class. The loops
 * that finish activities work on a copy of the list. The startNew and startForResult overloads
 * pack alternating key/value varargs into Intent extras, and startNew(Intent) launches from the
 * most recently added activity when there is one.
 */
package cn.lorvatix.zhsq.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import com.renrimex.utils.ClassUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

public class SytActivityManager {
    // 已打开的activity列表，不允许重复
    private static List<Activity> activities = new ArrayList<>();

    /**
     * Duplicates are ignored, so the last entry is the most recently added distinct activity.
     */
    public synchronized static void addActivity(Activity xactivity) {
        if (!activities.contains(xactivity)) {
            activities.add(xactivity);
        }
    }

    public synchronized static void removeActivity(Activity xactivity) {
        if (activities.contains(xactivity)) {
            activities.remove(xactivity);
        }

    }

    // 不做查找，始终返回 false
    public static boolean hasHomeActivity() {
        synchronized (SytActivityManager.class) {
        }
        return false;
    }

    /**
     * Starts HomeActivity only when no tracked activity has exactly that class; subclasses do not
     * count.
     */
    public static void hsaHomeActivity() {
        boolean has = false;
        for (final Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == HomeActivity.class) {
                has = true;
            }
        }

        if (!has)
            startNew(HomeActivity.class);
    }

    // 不做查找，始终返回 false
    public static boolean hasLoginActivity() {
        synchronized (SytActivityManager.class) {
        }
        return false;
    }


    /**
     * Returns the most recently added activity, or null when none is tracked.
     */
    public synchronized static Activity lastOrDefault() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        } else {
            return null;
        }
    }

    public synchronized static boolean hasActivity() {
        return activities.size() > 0;
    }

    /**
     * 关闭所有activity（除登录页）
     */
    public static void finishAllWithoutLogin() {
        // Only instances of exactly LoginActivity are kept; every other tracked activity is
        // finished.
        for (final Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == LoginActivity.class) {
                continue;
            }
            activity.finish();
        }


    }

    /**
     * 关闭指定类的activity (exact class)
     */
    public static void finishActivity(Class cls) {
        // Matches on the exact runtime class, so subclasses of cls stay open.
        for (final Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 启动新Activity
     */
    public static void startNew(Class cls, Object... args) {
        startNew(cls, null, args);
    }


    /**
     * Nothing is started unless ClassUtils.isAssignable(cls, Activity.class) holds. A non-null
     * flags value is added to the intent.
     */
    public static void startNew(Class cls, Integer flags, Object... args) {

        if (ClassUtils.isAssignable(cls, Activity.class)) {
            Intent intent = new Intent(AppHolder.getApp(), cls);
            if (flags != null) {
                intent.addFlags(flags);
            }

            // args must be an even-length list of key/value pairs, or no extras are added at all.
            // Each key is cast to String, and pairs with a null value are skipped.
            if (args != null && args.length > 0 && args.length % 2 == 0)
                for (int i = 0; i < args.length; i += 2) {
                    String key = (String) args[i];
                    Object value = args[i + 1];
                    if (value != null) {
                        // Order matters: String implements Serializable, so ("name", "a") is
                        // stored as a Serializable extra, and only values that are neither boxed
                        // primitives, Serializable nor Parcelable fall back to toString().
                        if (ClassUtils.isAssignable(value.getClass(), Integer.class))
                            intent.putExtra(key, (Integer) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Long.class))
                            intent.putExtra(key, (Long) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Float.class))
                            intent.putExtra(key, (Float) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Double.class))
                            intent.putExtra(key, (Double) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Boolean.class))
                            intent.putExtra(key, (Boolean) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Serializable.class))
                            intent.putExtra(key, (Serializable) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Parcelable.class))
                            intent.putExtra(key, (Parcelable) value);
                        else
                            intent.putExtra(key, value.toString());
                    }
                }

            startNew(intent);
        }
    }

    /**
     * Packs extras like startNew does, but offers no flags and launches from the given activity,
     * so the result returns to it under requestCode.
     */
    public static void startForResult(Activity activity, Class cls, int requestCode, Object... args) {
        if (ClassUtils.isAssignable(cls, Activity.class)) {
            Intent intent = new Intent(AppHolder.getApp(), cls);
            if (args != null && args.length > 0 && args.length % 2 == 0)
                for (int i = 0; i < args.length; i += 2) {
                    String key = (String) args[i];
                    Object value = args[i + 1];
                    if (value != null) {
                        if (ClassUtils.isAssignable(value.getClass(), Integer.class))
                            intent.putExtra(key, (Integer) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Long.class))
                            intent.putExtra(key, (Long) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Float.class))
                            intent.putExtra(key, (Float) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Double.class))
                            intent.putExtra(key, (Double) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Boolean.class))
                            intent.putExtra(key, (Boolean) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Serializable.class))
                            intent.putExtra(key, (Serializable) value);
                        else if (ClassUtils.isAssignable(value.getClass(), Parcelable.class))
                            intent.putExtra(key, (Parcelable) value);
                        else
                            intent.putExtra(key, value.toString());
                    }
                }

            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Uses the most recently added activity as the context when one is tracked, so the new screen
     * joins its task.
     */
    public static void startNew(Intent intent) {
        Context context;
        if (hasActivity()) {
            context = lastOrDefault();
        } else {
            // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK on Android.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context = AppHolder.getApp();
        }
        context.startActivity(intent);
    }

}
