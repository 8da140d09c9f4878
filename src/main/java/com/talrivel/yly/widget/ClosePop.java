/*
 * One-button notice that the back key and outside taps cannot close; its only button closes it.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 推广功能已关闭的提示
 */
public class ClosePop extends ConfirmPop {

    public ClosePop(Context context) {
        super(context, "推广功能暂未开放", "知道了", null);
    }

    @Override
    protected void onYes() {
        dismiss();
    }
}
