/*
 * Serves a profile screen through the remote API: checking agent status, loading personal data,
 * and listing and claiming the user's coupons. Each method returns an Observable subscribed on the
 * IO scheduler and observed on the Android main thread. The two coupon methods are the same calls
 * as in CouponActivityModel.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.CouponActivityEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeFragmentModel {

    public Observable<BaseBean> checkAgentUser(String privateKey, String sign, String timeStamp, String userId) {
        // cast makes the stream emit raw BaseBean. An item that is not a BaseBean ends the stream
        // with a ClassCastException error instead of reaching onNext.
        return RetrofitUtil.getDemoApi().checkAgentUser(privateKey, sign, timeStamp, userId)
                .cast(BaseBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> getPersonalData(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getPersonalData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCouponEntity> getUsersCouponList(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUsersCouponList(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CouponActivityEntity> takeCourseCoupon(String privateKey, String sign, String timeStamp, String userId, String couponIds) {
        return RetrofitUtil.getDemoApi().takeCourseCoupon(privateKey, sign, timeStamp, userId, couponIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
