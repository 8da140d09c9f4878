/*
 * Confirm popup with "update now" and "later" buttons. Each button tells the listener true or
 * false, then closes the popup. setUpdateMsg changes the text of an already built popup.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 新版本提示，回调用户是否同意更新
 */
public class AppUpdatePop extends ConfirmPop {
    private OnUpdateClickListener onUpdateClickListener;

    public AppUpdatePop(Context context, String msg) {
        super(context, msg, "立即更新", "以后再说");
    }

    public void setUpdateMsg(String msg) {
        setMessage(msg);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    @Override
    protected void onYes() {
        // The listener is optional; the popup closes either way.
        if (onUpdateClickListener != null) onUpdateClickListener.onUpdateClick(true);
        dismiss();
    }

    @Override
    protected void onNo() {
        if (onUpdateClickListener != null) onUpdateClickListener.onUpdateClick(false);
        dismiss();
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(boolean isUpdate);
    }
}
