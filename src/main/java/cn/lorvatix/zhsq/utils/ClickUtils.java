/*
 * Filters repeated clicks with one static timestamp shared by all callers.
 */
package cn.lorvatix.zhsq.utils;

import java.util.Calendar;

public class ClickUtils {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so a click on one button blocks clicks on any other button for one
     * second.
     */
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     * @return true,非快速点击,false,快速点击
     */
    public static boolean isNoDoubleClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A call exactly 1000 ms later still returns false. A rejected click does not move the
        // timestamp.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        } else
            return false;
    }
}
