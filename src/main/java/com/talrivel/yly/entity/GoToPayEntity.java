package com.talrivel.yly.entity;

import java.util.LinkedHashMap;

/**
 * What the payment SDKs need to pay an order: the Alipay order string or the WeChat Pay fields.
 */
public class GoToPayEntity {
    private boolean success;
    private String message;
    private String orderInfo;
    private LinkedHashMap<String,String> weixinInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public LinkedHashMap<String,String> getWeixinInfo() {
        return weixinInfo;
    }
}
