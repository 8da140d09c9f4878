/*
 * Reads and writes typed values in one private SharedPreferences file; every write commits before
 * returning and reports whether it was saved.
 */
package com.talrivel.yly.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写；getInt 未存时返回 -1（即 Constant.USERDEFAULTID）
 */
public class PreferencesUtils {
    /**
     * Every method uses this one file name, so keys from all callers share one namespace.
     */
    public static final String PREFERENCE_NAME = "demo_preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Missing keys give null here, -1 from getInt and getLong, and false from getBoolean
        // unless a default is passed.
        return sp(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }
}
