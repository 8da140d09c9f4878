/*
 * Reports connectivity from the system's active network: whether any connection is up, and whether
 * it is mobile data.
 */
package com.talrivel.yly.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable or no network is active; both public
        // checks treat that as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * @return 是否有可用的网络连接
     */
    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return 当前是否在用移动数据网络
     */
    public static boolean isMobileByType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected Wi-Fi or other non-mobile network returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
