/*
 * Stand-in for the AliPay SDK's com.alipay.sdk.app.PayTask (not served). There is no AliPay here:
 * every payment answers "6001" (not paid). Only a test may switch the answer, through
 * setResultStatusForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String NOT_PAID = "6001";
    private static String resultStatus = NOT_PAID;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", NOT_PAID.equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }

    /**
     * For tests only: the status the next payments answer; null restores "not paid".
     */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? NOT_PAID : status;
    }
}
