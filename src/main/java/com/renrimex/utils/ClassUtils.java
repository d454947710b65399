package com.renrimex.utils;

/**
 * Class relations.
 */
public class ClassUtils {
    /**
     * True when a value of class from can be assigned to type to (same class, subclass or
     * implementation).
     */
    public static boolean isAssignable(Class from, Class to) {
        return to.isAssignableFrom(from);
    }

    public static boolean isSubclass(Class cls, Class base) {
        return base.isAssignableFrom(cls);
    }

    public static boolean isSameClass(Class a, Class b) {
        return a == b;
    }
}
