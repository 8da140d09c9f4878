/*
 * Keeps one static Toast built on the application context. Each show cancels the previous toast
 * first, so a new message replaces the old one immediately.
 */
package com.talrivel.yly.util;

import android.widget.Toast;

import com.talrivel.yly.app.DemoApplication;

/**
 * 全局 Toast，复用同一个实例避免排队
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(DemoApplication.getAppContext(), msg, duration);
        toast.show();
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
