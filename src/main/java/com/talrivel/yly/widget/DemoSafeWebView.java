/*
 * WebView that removes three named JavaScript interfaces as soon as it is constructed.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 去掉系统默认注入的 JS 接口，防止网页借此调用本地代码
 */
public class DemoSafeWebView extends WebView {

    public DemoSafeWebView(Context context) {
        // Delegating here means both constructors run the removals.
        this(context, null);
    }

    public DemoSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
