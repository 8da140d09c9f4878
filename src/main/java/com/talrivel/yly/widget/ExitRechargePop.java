/*
 * Prompt for leaving an unpaid recharge, with the same flow as the order prompt: it dismisses
 * first and then reports a choice code.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 离开未支付的充值：1 放弃离开，2 继续支付
 */
public class ExitRechargePop extends ConfirmPop {
    private OnRechargeExitClickListener listener;

    public ExitRechargePop(Context context) {
        super(context, "充值尚未支付，确定要离开吗？", "继续支付", "放弃");
    }

    public void setOnExamExitClickListener(OnRechargeExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onYes() {
        dismiss();
        // onYes maps to 2 and onNo to 1, and nothing is reported when no listener was set through
        // setOnExamExitClickListener.
        if (listener != null) listener.onRechargeExitClick(2);
    }

    @Override
    protected void onNo() {
        dismiss();
        if (listener != null) listener.onRechargeExitClick(1);
    }

    public interface OnRechargeExitClickListener {
        void onRechargeExitClick(int type);
    }
}
