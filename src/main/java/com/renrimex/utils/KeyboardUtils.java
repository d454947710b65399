/*
 * Static helpers that read resources, convert between dp, sp and pixels through the display
 * density, size views through their layout params, and show or hide the soft keyboard. Resource
 * and density work goes through the application context held by AppHolder; sp2px and the keyboard
 * helpers use the context, activity or view they are given. The alias methods only delegate, so a
 * change to dpToPx, getDimen, setViewWidth, setHeight or normalizeVelocity reaches every alias of
 * it.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.lorvatix.zhsq.common.SytActivityManager;

import app.AppHolder;

/**
 * UI helpers on the application context: resources, unit conversion (dp/sp/px), view sizes and
 * the soft keyboard. Several helpers are known under two names; both are kept.
 */
public class KeyboardUtils {

    /**
     * Each resource and density helper below resolves against this application context, not
     * against an activity.
     */
    public static Context getAppContext() {
        return AppHolder.getApp();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * The screen on top (the last one registered), or null.
     */
    public static Activity getTopActivity() {
        return SytActivityManager.lastOrDefault();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return getAppContext().getString(stringRes);
    }

    public static Bitmap getBitmap(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getAppContext(), drawableRes);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that are not bitmaps (vectors, shapes) are drawn onto a new bitmap. An
        // intrinsic size of -1 (no natural size) is raised to 1, because createBitmap rejects
        // sizes below 1; such a drawable yields a 1×1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A dimension resource in pixels.
     */
    public static float getDimension(int dimenRes) {
        return getAppContext().getResources().getDimension(dimenRes);
    }

    public static int getDimensionPixelSize(int dimenRes) {
        // Unlike getDimension, this rounds the pixel value to a whole number.
        return getAppContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPixels(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    /**
     * A dimension resource in dp.
     */
    public static float getDimen(int dimenRes) {
        // Example: a 24dp resource at density 2 reads as 48.0 px, divided back to 24.0.
        return getDimension(dimenRes) / density();
    }

    public static float getDimensionSize(int dimenRes) {
        return getDimen(dimenRes);
    }

    private static float density() {
        return getAppContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds half up for non-negative input: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * density() + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    /**
     * Pixels to dp (for a size span given in dip).
     */
    public static float toSpanSize(int px) {
        // No rounding: 45 px at density 1.5 gives 30.0.
        return px / density();
    }

    public static int sp2px(Context context, float sp) {
        // The display metrics of the given context apply, so the user's font scale affects the
        // result; the +0.5 rounds as in dpToPx.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * A speed in px/s as dp/s.
     */
    public static double normalizeVelocity(int pxPerSecond) {
        // The division is done in double: 300 px/s at density 2 gives 150.0.
        return pxPerSecond / (double) density();
    }

    public static double fixVelocity(int pxPerSecond) {
        return normalizeVelocity(pxPerSecond);
    }

    /**
     * Accepts null (no screen).
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity or missing input manager makes the call a no-op rather than an error.
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's token still names the window, so the keyboard is
        // hidden all the same.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // requestFocus does nothing on a view that cannot take focus, so focusability is set
        // first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Width and height given in dp.
     */
    public static void setViewSize(View view, float widthDp, float heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params, plain ViewGroup params are created; otherwise the existing ones
        // are changed in place and keep their other fields.
        if (params == null) {
            params = new ViewGroup.LayoutParams(toPixels(widthDp), toPixels(heightDp));
        } else {
            params.width = toPixels(widthDp);
            params.height = toPixels(heightDp);
        }
        // Setting the params again makes the view lay itself out with the new size.
        view.setLayoutParams(params);
    }

    /**
     * Width in pixels.
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // With no params, the height falls back to WRAP_CONTENT.
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        setViewWidth(view, width);
    }

    /**
     * Height in pixels.
     */
    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // With no params, the width falls back to MATCH_PARENT; the height is truncated, so
            // 47.9 becomes 47.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        } else {
            params.height = (int) height;
        }
        view.setLayoutParams(params);
    }

    public static void adjustHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setHeightFromDimen(View view, int dimenRes) {
        setHeight(view, getDimensionPixelSize(dimenRes));
    }

    /**
     * Margins in pixels; null keeps that margin.
     */
    public static void setViewOffset(View view, Integer left, Integer top, Integer right, Integer bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params that carry no margins, or none at all, leave the view unchanged.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        if (left != null) margins.leftMargin = left;
        if (top != null) margins.topMargin = top;
        if (right != null) margins.rightMargin = right;
        if (bottom != null) margins.bottomMargin = bottom;
        // Setting the params again makes the new margins take effect in layout.
        view.setLayoutParams(margins);
    }
}
