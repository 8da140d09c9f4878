/*
 * Lists a user's orders page by page and cancels an order through the remote API. Each returns an
 * Observable subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.MyOrderEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOrderModel {

    public Observable<MyOrderEntity> getMyOrderList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyOrderList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identifies the order by orderId alone; no user id is sent with it.
     */
    public Observable<PublicEntity> cancelOrder(String privateKey, String sign, String timeStamp, String orderId) {
        return RetrofitUtil.getDemoApi().cancelOrder(privateKey, sign, timeStamp, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
