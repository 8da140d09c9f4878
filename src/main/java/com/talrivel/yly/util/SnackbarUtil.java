/*
 * Makes a short Snackbar whose background is chosen by type, and returns it without showing it.
 */
package com.talrivel.yly.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {
    public static final int INFO = 1;
    public static final int CONFIRM = 2;
    public static final int WARNING = 3;
    public static final int ALERT = 4;

    /**
     * @param type INFO/CONFIRM/WARNING/ALERT，决定背景色
     */
    public static Snackbar ShortSnackbar(View view, String message, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        int[] colors = {0xff2196f3, 0xff4caf50, 0xffffc107, 0xfff44336};
        // Types 1 to 4 index the array at type minus 1, so WARNING (3) uses colors[2]. Any other
        // value, such as 0 or 5, falls back to dark gray.
        snackbar.getView().setBackgroundColor(type >= INFO && type <= ALERT ? colors[type - 1] : Color.DKGRAY);
        return snackbar;
    }
}
