/*
 * Confirm popup for clearing the cache. Confirming only notifies the listener and leaves the popup
 * open; cancel uses ConfirmPop's default close.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 清除缓存确认，确定后由页面清除并关闭弹窗
 */
public class ClearCachePop extends ConfirmPop {
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context, "确定要清除缓存吗？", "清除", "取消");
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }

    @Override
    protected void onYes() {
        if (onClearCacheListener != null) onClearCacheListener.onClearClick();
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
