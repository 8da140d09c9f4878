/*
 * Applies one shared set of WebView settings: JavaScript and DOM storage on, pages fitted to the
 * screen width, zoom and file access off, and a cache mode picked from the network state.
 */
package com.talrivel.yly.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 的通用设置
 */
public class DemoWebViewHelper {

    public static void initWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        // When offline, cached pages are used even if expired so content can still show; the mode
        // is fixed when this runs and does not follow later network changes.
        settings.setCacheMode(NetWorkUtils.isNetConnected(context) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
}
