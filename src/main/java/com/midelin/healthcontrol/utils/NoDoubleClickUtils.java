/*
 * Global click throttle shared by every caller in the process. It keeps one timestamp, guarded by
 * the class lock and measured on the monotonic elapsed-realtime clock, so wall-clock changes do
 * not affect it.
 */
package com.midelin.healthcontrol.utils;

import android.os.SystemClock;

/**
 * description ： 防止按钮重复点击
 */
public class NoDoubleClickUtils {

    // 两次点击的最小间隔
    public static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starting at minus the interval makes the first call pass even if elapsedRealtime is still
     * below 1000 ms.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    // 距上次有效点击不足间隔时返回 true (本次点击应忽略)
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
