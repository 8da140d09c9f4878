/*
 * Formats times for display: durations as clock text, and live-class slots as a date plus start
 * and end times.
 */
package com.talrivel.yly.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * 毫秒转为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formateDuration(long millis) {
        // Negative input is clamped to 0. For example, 3725000 ms is 3725 s, which is 1 h 2 m 5 s
        // and gives 01:02:05, while 65000 ms gives 01:05.
        long seconds = Math.max(millis, 0) / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 直播课时段，如 "12月05日 19:00-21:00"；时间为 yyyy-MM-dd HH:mm:ss，解析不了时原样拼接
     */
    public static String getTimeType(String startTime, String endTime) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(in.parse(startTime))
                    + "-" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(in.parse(endTime));
        } catch (ParseException | NullPointerException e) {
            return startTime + "-" + endTime;
        }
    }
}
