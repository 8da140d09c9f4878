/*
 * Reads this app's version name and turns version names into integers that compare in release
 * order.
 */
package com.talrivel.yly.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * @return 本应用的版本名，如 "1.2.3"
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name when the package lookup fails; getVersionNum turns that empty
            // name into 0.
            return "";
        }
    }

    /**
     * 版本名转为可比较的数，"1.2.3" 为 10203（每段两位）
     */
    public static int getVersionNum(String versionName) {
        int num = 0;
        if (versionName == null) {
            return 0;
        }
        String[] parts = versionName.split("\\.");
        for (int i = 0; i < 3; i++) {
            num *= 100;
            if (i < parts.length) {
                try {
                    num += Integer.parseInt(parts[i].replaceAll("\\D", ""));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return num;
    }
}
