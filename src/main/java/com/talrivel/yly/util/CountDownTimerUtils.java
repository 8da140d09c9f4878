/*
 * Countdown for a verification-code button: each tick keeps the TextView disabled and shows the
 * seconds left, and the finish restores the prompt text and re-enables it.
 */
package com.talrivel.yly.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中不可点击并显示剩余秒数，结束后恢复
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Both clickable and enabled are turned off on every tick, so the button stays inert for
        // the whole countdown.
        textView.setClickable(false);
        textView.setEnabled(false);
        // The value is rounded up so the label never shows 0 while time remains. 59001 ms shows
        // 60, 58999 ms shows 59, and 1 ms shows 1.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        // The view is made clickable and enabled again only here, when the timer finishes.
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
