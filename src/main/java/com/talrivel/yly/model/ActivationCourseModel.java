/*
 * Builds the two activation requests as Observables that make the call on an IO thread and deliver
 * results on the Android main thread; nothing is sent until a caller subscribes.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ActivationEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationCourseModel {

    public Observable<ActivationEntity> getActivationList(String privateKey, String sign, String timeStamp, String userId, String recordId) {
        return RetrofitUtil.getDemoApi().getActivationList(privateKey, sign, timeStamp, userId, recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ActivationEntity> activationComb(String privateKey, String sign, String timeStamp, String courseIds, String recordId, String userId) {
        // The argument order differs from getActivationList: courseIds and recordId come before
        // userId. All of them are strings, so a swap still compiles.
        return RetrofitUtil.getDemoApi().activationComb(privateKey, sign, timeStamp, courseIds, recordId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
