package cn.lorvatix.zhsq.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "get code" view: while it runs the view shows the seconds left and cannot be
 * tapped; at the end it offers to get a new code.
 */
public class TimeCount extends CountDownTimer {
    private final TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
