package cn.lorvatix.zhsq.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import callback.ArgCallback;

/**
 * Reports the gestures on a view: 0 = tap, 1 = double tap, 2 = long press. The view's own touch
 * handling still runs.
 */
public class GestureUtil {
    public static void attachGesture(View view, final ArgCallback<Integer> callback) {
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                callback.run(0);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                callback.run(1);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                callback.run(2);
            }
        });
        // Clickable, so the view keeps receiving the gesture's events after the first touch.
        view.setClickable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });
    }
}
