/*
 * Fetches, for one courseId, the result of the API's getClassBindingCourse call as an Observable
 * that subscribes on the IO scheduler and emits on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.LiveInteractiveEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveInteractiveModel {

    public Observable<LiveInteractiveEntity> getClassBindingCourse(String privateKey, String sign, String timeStamp, String courseId) {
        return RetrofitUtil.getDemoApi().getClassBindingCourse(privateKey, sign, timeStamp, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
