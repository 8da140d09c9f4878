/*
 * Wraps two remote calls: sending a mobile verification code and submitting profile completion.
 * Each returns an Observable that subscribes on the IO scheduler and emits on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompleteInformationModel {

    /**
     * The privateKey, sign and timeStamp trio comes first, and then mobile and status are
     * forwarded unchanged; this method neither checks nor formats them.
     */
    public Observable<PublicEntity> sendMobileCode(String privateKey, String sign, String timeStamp, String mobile, String status) {
        return RetrofitUtil.getDemoApi().sendMobileCode(privateKey, sign, timeStamp, mobile, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The order matters: mobileCode comes before mobile here, which is the reverse of
     * sendMobileCode, and both reach the API in that order.
     */
    public Observable<PublicEntity> completeInformation(String privateKey, String sign, String timeStamp, String sessionId, String mobileCode, String mobile) {
        return RetrofitUtil.getDemoApi().completeInformation(privateKey, sign, timeStamp, sessionId, mobileCode, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
