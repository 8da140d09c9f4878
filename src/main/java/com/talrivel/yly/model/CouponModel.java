/*
 * Loads a user's coupons page by page, and the shop data for one coupon, from the remote API. Both
 * are returned as Observables subscribed on the IO scheduler and observed on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CouponEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponModel {

    /**
     * currentPage is a String here and goes to the API without any parsing in this method.
     */
    public Observable<CouponEntity> getCouponDatas(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getCouponDatas(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits CourseCouponEntity, the same type as the coupon list calls in CouponActivityModel and
     * CourseDetailModel.
     */
    public Observable<CourseCouponEntity> getCouponShopData(String privateKey, String sign, String timeStamp, String couponId) {
        return RetrofitUtil.getDemoApi().getCouponShopData(privateKey, sign, timeStamp, couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
