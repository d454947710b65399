/*
 * Shows a text message in an overlay window at the bottom of the screen and removes it after a
 * delay. One shared instance inflates the layout once, from the first context it receives. show
 * adds that view to the calling context's window manager and schedules its removal on a Timer. A
 * new show while a message is visible removes the old view and swaps in a fresh Timer, and each
 * removal task checks that its Timer is still current, so an older task cannot hide a newer
 * message.
 */
package cn.lorvatix.zhsq.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 自定义Toast，可以在任何界面调用
 */
public class MyToast {
    private static MyToast instance = null;
    private Boolean mIsShow = false;
    WindowManager mwdm;
    private View mToastView;
    private TextView mTextView;
    private Timer mTimer;
    private WindowManager.LayoutParams mParams;

    private MyToast(Context context) {
        mToastView = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
        mTextView = (TextView) mToastView.findViewById(R.id.toast_text);
        mTimer = new Timer();
        setParams();
    }

    /**
     * Only the first context passed is used for inflation; contexts passed on later calls are
     * ignored here.
     */
    public static synchronized MyToast getInstance(Context context) {
        if (instance == null) {
            instance = new MyToast(context);
        }
        return instance;
    }

    private void setParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = R.style.custom_animation_toast;  // 添加动画
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Not touchable and not focusable, so taps and key events go to the window underneath; the
        // screen stays on while the message is shown.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.BOTTOM;
        // Raises the window 45 pixels above the bottom edge.
        mParams.y = 45;
    }

    public synchronized void show(Context context, String message, int whichOne) {
        mwdm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE)	;
        if (mIsShow) {
            if (mwdm != null && mToastView != null) {
                mwdm.removeView(mToastView);
            }
            if (mTimer != null) {
                // A cancelled Timer cannot schedule again, so a new one replaces it; cancelling
                // also drops the previous removal task.
                mTimer.cancel();
                mTimer = new Timer();
            }
        }
        mTextView.setText(message);
        mIsShow = true;
        mwdm.addView(mToastView, mParams);
        // Captured so the removal task can tell whether a later show has replaced the Timer.
        final Timer timer = mTimer;

        // A whichOne of 1 keeps the message for 2200 ms; any other value uses 1200 ms.
        if (whichOne == 1) {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (MyToast.this) {
                        if (mIsShow && timer == mTimer) {
                            App.mWdm.removeView(mToastView);
                            mIsShow = false;
                        }
                    }
                }
            }, 2200);
        } else {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (MyToast.this) {
                        if (mIsShow && timer == mTimer) {
                            App.mWdm.removeView(mToastView);
                            mIsShow = false;
                        }
                    }
                }
            }, 1200);
        }
    }

}
