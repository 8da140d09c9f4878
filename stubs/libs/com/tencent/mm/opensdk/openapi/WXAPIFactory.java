/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (not served).
 * There is no WeChat here: the API reports WeChat as not installed and sends nothing, so no
 * payment is ever made.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
