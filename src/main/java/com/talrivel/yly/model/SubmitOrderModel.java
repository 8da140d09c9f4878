/*
 * Carries the order checkout flow: loading order data, refreshing the price, creating the order,
 * re-querying an existing order, listing payment types and starting payment. The methods hold no
 * state, so each step must be given the values it needs again, such as shopData and orderType.
 * Every Observable subscribes on the IO scheduler and emits on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CreatOrderEntity;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.PayAgainEnity;
import com.talrivel.yly.entity.QueryPayTypeEntity;
import com.talrivel.yly.entity.RefreshPriceEntity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmitOrderModel {

    /**
     * shopData and type go through unparsed, so their format is whatever the API expects.
     */
    public Observable<SubmitOrderEntity> getOrderData(String privateKey, String sign, String timeStamp, String userId, String orderType, String shopData, String type) {
        return RetrofitUtil.getDemoApi().getOrderData(privateKey, sign, timeStamp, userId, orderType, shopData, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same shopData and orderType as getOrderData, plus activityId and couponCode, which
     * createAppOrder also accepts.
     */
    public Observable<RefreshPriceEntity> getCommodityPrice(String privateKey, String sign, String timeStamp, String userId, String orderType, String shopData, String activityId, String couponCode) {
        return RetrofitUtil.getDemoApi().getCommodityPrice(privateKey, sign, timeStamp, userId, orderType, shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ten string arguments pass through in declared order, so swapping two of them compiles but
     * sends wrong values.
     */
    public Observable<CreatOrderEntity> createAppOrder(String privateKey, String sign, String timeStamp, String userId, String payType, String orderType, String shopData, String activityId, String couponCode, String type) {
        return RetrofitUtil.getDemoApi().createAppOrder(privateKey, sign, timeStamp, userId, payType, orderType, shopData, activityId, couponCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs only the order id and returns a PayAgainEnity.
     */
    public Observable<PayAgainEnity> queryOrderData(String privateKey, String sign, String timeStamp, String orderId) {
        return RetrofitUtil.getDemoApi().queryOrderData(privateKey, sign, timeStamp, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only signing values, with no user or order id.
     */
    public Observable<QueryPayTypeEntity> queryPayTypeList(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().queryPayTypeList(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payFormClient is passed as named, along with shareKey and orderNo, in declared order.
     */
    public Observable<GoToPayEntity> gotoPay(String privateKey, String sign, String timeStamp, String userId, String shopData, String shareKey, String orderNo, String orderType, String payType, String payFormClient) {
        return RetrofitUtil.getDemoApi().gotoPay(privateKey, sign, timeStamp, userId, shopData, shareKey, orderNo, orderType, payType, payFormClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
