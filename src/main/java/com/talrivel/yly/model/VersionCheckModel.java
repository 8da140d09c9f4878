/*
 * Wraps the version-check API call so the request runs on RxJava's IO scheduler and the result
 * arrives on the Android main thread, where a presenter can update its view directly.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.VersionCheckEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionCheckModel {

    public Observable<VersionCheckEntity> checkVersion(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().checkVersion(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
