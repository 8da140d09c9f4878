/*
 * Fetches one order's details through the shared API object, subscribing on the IO scheduler and
 * observing on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.OrderDetailEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailModel {

    /**
     * No request is made until a subscriber attaches, and each subscription issues its own call.
     */
    public Observable<OrderDetailEntity> getOrderInfoActivity(String privateKey, String sign, String timeStamp, String userId, String orderId) {
        return RetrofitUtil.getDemoApi().getOrderInfoActivity(privateKey, sign, timeStamp, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
