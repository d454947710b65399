/*
 * Takes over touch gestures from child views once a move is at least as horizontal as it is
 * vertical. The press point is recorded on ACTION_DOWN, and each ACTION_MOVE is measured against
 * it.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollListView extends EditColorListView {
    public ScrollListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass's decision is the default, and each case below may override it.
        boolean result = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            // 记录手指按下的位置
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger never intercepts, whatever the superclass returned.
                result = false;
                break;
            }
            // 横向拖动距离不小于纵向拖动距离时，拦截子控件的事件
            case MotionEvent.ACTION_MOVE: {
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                // A tie counts as horizontal, so 10 px across and 10 px down is taken over. A move
                // with no horizontal travel never is. Parents are also asked not to steal the
                // gesture.
                if (moveX > 0 && moveX >= moveY) {
                    requestDisallowInterceptTouchEvent(true);
                    result = true;
                }
                break;
            }
        }
        return result;
    }

}
