/*
 * Fetches one page of a user's class list from the remote API as an Observable. The request is
 * subscribed on the IO scheduler, and its result is delivered on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassMyModel {

    public Observable<ClassAllEntity> getMyClassList(String privateKey, String sign, String timeStamp, String userId, int currentPage) {
        return RetrofitUtil.getDemoApi().getMyClassList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
