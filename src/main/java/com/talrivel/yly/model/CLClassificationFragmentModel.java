/*
 * Requests the vocation data as an Observable that calls the API on an IO thread and delivers on
 * the main thread after subscription.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CLClassificationFragmentModel {

    public Observable<VocationNewEntity> getVocationData(String privateKey, String sign, String timeStamp) {
        // Only the three signing values are sent.
        return RetrofitUtil.getDemoApi().getVocationData(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
