/*
 * Forwards lifecycle events from an owner object to each BaseView it holds in a field. Each of the
 * three methods scans only the fields declared by the owner's own class, not inherited ones, reads
 * every field whose type ClassUtils.isSubclass matches against BaseView, and calls the same-named
 * method on it. Null fields are skipped. Any exception while reading a field or inside the
 * callback is printed, and the scan goes on to the next field.
 */
package cn.lorvatix.zhsq.common;

import com.renrimex.utils.ClassUtils;

import java.lang.reflect.Field;

public class SytViewManager {
    public static void onDestroy(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (ClassUtils.isSubclass(field.getType(), BaseView.class)) {
                // Lets field.get read private or package-private fields of the class; without it
                // such a read throws IllegalAccessException, which the catch below would only
                // print.
                field.setAccessible(true);
                try {
                    BaseView baseView = (BaseView)field.get(object);
                    if (baseView != null) {
                        baseView.onDestroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same field scan as onDestroy, forwarding onPause instead.
     */
    public static void onPause(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (ClassUtils.isSubclass(field.getType(), BaseView.class)) {
                field.setAccessible(true);
                try {
                    BaseView baseView = (BaseView)field.get(object);
                    if (baseView != null) {
                        baseView.onPause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same field scan as onDestroy, forwarding onResume instead.
     */
    public static void onResume(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (ClassUtils.isSubclass(field.getType(), BaseView.class)) {
                field.setAccessible(true);
                try {
                    BaseView baseView = (BaseView)field.get(object);
                    if (baseView != null) {
                        baseView.onResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
