/*
 * Launches WeChat payment with prepay parameters from the server and routes the result back. init
 * creates the shared instance and registers the app id. doPay checks the client and parameters,
 * stores the callback and sends the request. onResp takes the SDK result code, reports it to that
 * callback and clears it. getInstance returns null until init has run.
 */
package com.talrivel.yly.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付：用服务端返回的预支付参数调起微信，支付结果由 onResp 交回
 */
public class WechatPay {
    /**
     * 未安装微信或版本过低
     */
    public static final int NO_OR_LOW_WX = 1;
    /**
     * 支付参数不全
     */
    public static final int ERROR_PAY_PARAM = 2;
    /**
     * 支付失败
     */
    public static final int ERROR_PAY = 3;

    private static WechatPay wechatPay;
    private final IWXAPI wxApi;
    /**
     * Callback of the payment in progress; a second doPay replaces it, and onResp clears it, so
     * each result is delivered at most once.
     */
    private WXPayResultCallBack callback;

    private WechatPay(Context context, String wxAppId) {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(wxAppId);
    }

    public static void init(Context context, String wxAppId) {
        wechatPay = new WechatPay(context, wxAppId);
    }

    public static WechatPay getInstance() {
        return wechatPay;
    }

    /**
     * info 含 appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void doPay(Map<String, String> info, WXPayResultCallBack callback) {
        this.callback = callback;
        if (!wxApi.isWXAppInstalled()) {
            callback.onWechatPayError(NO_OR_LOW_WX);
            return;
        }
        if (info == null || TextUtils.isEmpty(info.get("appid")) || TextUtils.isEmpty(info.get("partnerid"))
                || TextUtils.isEmpty(info.get("prepayid")) || TextUtils.isEmpty(info.get("package"))
                || TextUtils.isEmpty(info.get("noncestr")) || TextUtils.isEmpty(info.get("timestamp"))
                || TextUtils.isEmpty(info.get("sign"))) {
            callback.onWechatPayError(ERROR_PAY_PARAM);
            return;
        }
        PayReq req = new PayReq();
        req.appId = info.get("appid");
        req.partnerId = info.get("partnerid");
        req.prepayId = info.get("prepayid");
        req.packageValue = info.get("package");
        req.nonceStr = info.get("noncestr");
        req.timeStamp = info.get("timestamp");
        req.sign = info.get("sign");
        // Only a false return from sendReq is reported here; success, cancel and failure of a sent
        // request arrive later through onResp.
        if (!wxApi.sendReq(req)) {
            callback.onWechatPayError(ERROR_PAY);
        }
    }

    /**
     * 微信返回的支付结果：0 成功，-2 用户取消，其余为失败
     */
    public void onResp(int errCode) {
        if (callback == null) return;
        if (errCode == 0) {
            callback.onWechatPaySuccess();
        } else if (errCode == -2) {
            callback.onWechatPayCancel();
        } else {
            // Any other code is passed through as the error code itself, so values such as -1
            // reach onWechatPayError alongside the constants 1 to 3.
            callback.onWechatPayError(errCode);
        }
        callback = null;
    }

    public interface WXPayResultCallBack {
        void onWechatPaySuccess();

        void onWechatPayError(int errorCode);

        void onWechatPayCancel();
    }
}
