/*
 * Keeps one lazily built instance per class, made through its public no-argument constructor under
 * the class lock. When construction throws, the stack trace is printed, null is returned and
 * nothing is stored, so the next call tries again.
 */
package com.renrimex.data;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class InstanceCache {

    private static HashMap<Class, Object> instances = new HashMap<>();

    public synchronized static <T> T getInstance(Class type) {
        if (!instances.containsKey(type)) {
            try {
                Constructor ctor = type.getConstructor();
                ctor.setAccessible(true);
                ctor.newInstance();
                instances.put(type, ctor.newInstance());
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        return (T) instances.get(type);
    }

    public synchronized static void removeInstance(Class type) {
        if (instances.containsKey(type)) {
            instances.remove(type);
        }
    }
}
