/*
 * Starts an Alipay payment on a background thread and reports the result on the UI thread. Only
 * resultStatus 9000 counts as success; any other status, including a missing one, goes to
 * onAlipayError.
 */
package com.talrivel.yly.alipay.tools;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程；resultStatus 为 9000 才算支付成功
 */
public class AliPayTools {
    private static final String PAY_SUCCESS = "9000";

    public static void aliPay(final Activity activity, final String orderInfo, final OnRequestListener listener) {
        // PayTask.payV2 blocks until the payment flow finishes, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String resultStatus = result.get("resultStatus");
            // Listener callbacks are posted back to the UI thread so they can touch views
            // directly.
            activity.runOnUiThread(() -> {
                // Calling equals on the constant means a null resultStatus is routed to
                // onAlipayError rather than throwing.
                if (PAY_SUCCESS.equals(resultStatus)) {
                    listener.onAlipaySuccess(resultStatus);
                } else {
                    listener.onAlipayError(resultStatus);
                }
            });
        }).start();
    }

    public interface OnRequestListener {
        void onAlipaySuccess(String resultStatus);

        void onAlipayError(String resultStatus);
    }
}
