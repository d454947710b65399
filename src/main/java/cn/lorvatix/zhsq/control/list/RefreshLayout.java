/*
 * Swipe-refresh container that lets horizontal drags pass to its children. It declines to
 * intercept any move that goes more sideways than up or down. After 100px sideways it also
 * declines for the rest of the gesture, so a horizontal slide is not taken as a pull to refresh.
 */
package cn.lorvatix.zhsq.control.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RefreshLayout extends SwipeRefreshLayout {
    float lastx = 0;
    float lasty = 0;
    boolean ismovepic = false;

    public RefreshLayout(@NonNull Context context) {
        super(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastx = ev.getX();
            lasty = ev.getY();
            ismovepic = false;
            return super.onInterceptTouchEvent(ev);
        }
        final int action = MotionEventCompat.getActionMasked(ev);
        // Distances are measured from the down point, not from the previous event.
        int bx = (int) Math.abs(ev.getX() - lastx);
        int by = (int) Math.abs(ev.getY() - lasty);

        if (bx > by) {
            if (bx >= 100)
                ismovepic = true;

            return false;
        }
        if (ismovepic)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
