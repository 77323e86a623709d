/*
 * Wraps the platform CountDownTimer so callers get each tick and the final finish through one
 * listener instead of subclassing. The listener may be set or replaced at any time, and callbacks
 * that arrive while it is null are dropped. formatTime does not depend on timer state.
 */
package com.midelin.healthcontrol.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * description ： 倒计时, 每次跳动与结束时回调监听
 */
public class CountDownTimerUtil extends CountDownTimer {

    private OnCountDownTimerFinishListener listener;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnCountDownTimerFinishListener(OnCountDownTimerFinishListener listener) {
        this.listener = listener;
    }

    public void timerStart() {
        start();
    }

    public void timerCancel() {
        cancel();
    }

    // 毫秒转为 "HH:mm:ss"
    public String formatTime(long millis) {
        // Negative input is clamped to zero and division truncates: 3 723 999 ms gives 3723 s,
        // printed as 01:02:03. Hours do not wrap at 24, so 90 000 s prints as 25:00:00.
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTickFinish(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface OnCountDownTimerFinishListener {
        void onFinish();

        void onTickFinish(long millisUntilFinished);
    }
}
