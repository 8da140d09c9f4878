/*
 * Wraps the play-history list request from the shared API object, running it on the IO scheduler
 * and delivering results on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.MyPlayHistoryEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyPlayHistoryModel {

    /**
     * currentPage is passed through as a string and is not parsed here.
     */
    public Observable<MyPlayHistoryEntity> getDataList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getPlayHistoryList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
