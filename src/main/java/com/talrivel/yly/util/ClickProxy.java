/*
 * Click listener base class that passes a click to onIClick only when at least one second has
 * passed since the last click it accepted. Each instance keeps its own timing, and the first click
 * always passes.
 */
package com.talrivel.yly.util;

import android.view.View;

/**
 * 防重复点击：两次点击间隔不足 1 秒时忽略后一次
 */
public abstract class ClickProxy implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // A click exactly 1000 ms after the last accepted one is allowed, and a rejected click
        // does not move lastClick.
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
