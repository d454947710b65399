package cn.lorvatix.zhsq.utils;

import android.app.Activity;

import cn.lorvatix.zhsq.R;

/**
 * App update check. The server offers no update endpoint, so the installed version is always the
 * newest one.
 */
public class UpdateAppUtil {
    public interface OnCheckResultListener {
        void onCheckResult();
    }

    /**
     * Silent check at start-up: a dialog shows only when a newer version exists, which never
     * happens.
     */
    public static void showUpdateDialog(Activity activity) {
    }

    /**
     * Check asked for by the user: tells that this is the newest version, then reports back.
     */
    public static void checkUpdate(Activity activity, OnCheckResultListener listener) {
        ToastUtil.show(activity.getString(R.string.already_the_latest_version));
        if (listener != null) {
            listener.onCheckResult();
        }
    }
}
