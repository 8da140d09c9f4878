/*
 * Prompt for leaving an unpaid order. It closes itself first and then reports a choice code to the
 * listener.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 离开未支付的订单：1 放弃离开，2 继续支付
 */
public class ExitOrderPop extends ConfirmPop {
    private OnOrderExitClickListener listener;

    public ExitOrderPop(Context context) {
        super(context, "订单尚未支付，确定要离开吗？", "继续支付", "放弃");
    }

    public void setOnExamExitClickListener(OnOrderExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onYes() {
        dismiss();
        // onYes sends 2 and onNo sends 1; with no listener set, either choice just closes the
        // popup.
        if (listener != null) listener.onOrderExitClick(2);
    }

    @Override
    protected void onNo() {
        dismiss();
        if (listener != null) listener.onOrderExitClick(1);
    }

    public interface OnOrderExitClickListener {
        void onOrderExitClick(int type);
    }
}
