/*
 * Thin aliases that forward to KeyboardUtils and ScreenHelper.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Small UI helpers (the same ones as KeyboardUtils / ScreenHelper).
 */
public class UIUtil {
    public static int dp2px(int dp) {
        // The int is widened to float, so rounding is that of dpToPx.
        return KeyboardUtils.dpToPx(dp);
    }

    public static Context getContext() {
        return KeyboardUtils.getAppContext();
    }

    /**
     * Height in pixels.
     */
    public static void setViewHeight(View view, int height) {
        // The int height is widened to float; setHeight truncates it back.
        KeyboardUtils.setHeight(view, height);
    }

    public static int getStatusBarHeight(Activity activity) {
        return ScreenHelper.getStatusBarHeight(activity);
    }
}
