/*
 * Debounces clicks app-wide through one shared timestamp, accepting at most one click per second.
 */
package com.talrivel.yly.util;

public class NoDoubleClickUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * @return 距上一次点击不足 1 秒时为 true（这次点击应忽略）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp: accepted at 1000 ms, a click at 1500 is
        // rejected and one at 2100 accepted. It starts at 0, so the first click passes.
        lastClickTime = now;
        return false;
    }
}
