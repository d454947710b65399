/*
 * Inflates the layout named by an object's class-level ViewLayout, then fills that object's fields
 * by reflection. Each field with ViewLayout receives the child view with that id, and each
 * View-typed field with ViewEvent gets a touch listener that turns a gesture into a call of a
 * named handler. inflate passes no parent, while inflateInto hands the parent and the attach flag
 * to LayoutInflater. Both return null, without inflating, when the class has no ViewLayout.
 */
package com.renrimex.ui;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrimex.utils.ClassUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.AppHolder;

public class ViewInjector {

    /**
     * Reads whatever the field holds right after injection. A null field or a missing handler
     * leaves the view without a listener, and a null field fails at setClickable, which the catch
     * absorbs.
     */
    private static void bindClickEvent(Field field, final Object target) {
        if (!ClassUtils.isSubclass(field.getType(), View.class)) {
            return;
        }
        final ViewEvent anno = field.getAnnotation(ViewEvent.class);
        if (anno == null) {
            return;
        }
        View view = null;
        try {
            field.setAccessible(true);
            view = (View) field.get(target);
            view.setClickable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (view == null) {
            return;
        }
        Method handler = null;
        try {
            // The handler must be declared on the object's own class, not inherited, and take
            // exactly one String. Otherwise getDeclaredMethod throws and no binding is made.
            handler = target.getClass().getDeclaredMethod(anno.target(), String.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (handler == null) {
            return;
        }
        handler.setAccessible(true);
        final Method fn = handler;
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            private void dispatch(int type) {
                // Only the configured gesture calls the handler. For example, with eventType
                // LONG_PRESS a single tap reaches onSingleTapUp but does nothing.
                if (anno.eventType() == type) {
                    try {
                        fn.invoke(target, anno.arg());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                dispatch(GestureType.DOUBLE_TAP);
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatch(GestureType.LONG_PRESS);
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatch(GestureType.SINGLE_TAP);
                return super.onSingleTapUp(e);
            }
        });
        // The result is whatever the detector returns, and this listener replaces any touch
        // listener set on the view before.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private static void injectViews(Object obj, View view) {
        try {
            Field[] fields = obj.getClass().getDeclaredFields();
            // Covers only fields declared on the object's own class. Injection and binding happen
            // in the same pass, one field at a time.
            for (Field fd : fields) {
                fd.setAccessible(true);
                ViewLayout layout = fd.getAnnotation(ViewLayout.class);
                if (layout != null) {
                    fd.set(obj, view.findViewById(layout.value()));
                }
                bindClickEvent(fd, obj);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static View inflate(Object obj) {
        ViewLayout layout = obj.getClass().getAnnotation(ViewLayout.class);
        if (layout == null) {
            return null;
        }
        // With a null parent, LayoutInflater does not apply the layout params of the XML root.
        View view = LayoutInflater.from(AppHolder.getApp()).inflate(layout.value(), null);
        injectViews(obj, view);
        return view;
    }

    public static View inflateInto(Object obj, ViewGroup parent, boolean attachToParent) {
        ViewLayout layout = obj.getClass().getAnnotation(ViewLayout.class);
        if (layout == null) {
            return null;
        }
        View view = LayoutInflater.from(AppHolder.getApp()).inflate(layout.value(), parent, attachToParent);
        injectViews(obj, view);
        return view;
    }
}
