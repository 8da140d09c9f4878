/*
 * Throttles clicks app-wide: a click counts only when at least 2000 ms have passed since the last
 * click that counted, whatever view it came from.
 */
package com.talrivel.yly.util;

public class PreventClicks {
    private static final long INTERVAL = 2000;
    private static long lastClickTime;

    /**
     * @return 距上一次有效点击已满 2 秒时为 true（这次点击有效）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
