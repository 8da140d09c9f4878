/*
 * Logout confirmation whose onYes only forwards to the listener. This override does not dismiss,
 * and with no listener set the action does nothing.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 退出登录确认，确定后由页面退出并关闭弹窗
 */
public class ExitLoginPop extends ConfirmPop {
    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context, "确定要退出登录吗？", "退出", "取消");
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    protected void onYes() {
        if (onExitClickListener != null) onExitClickListener.onExitClick();
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
