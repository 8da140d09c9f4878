/*
 * Wraps the question-list request in an Observable that runs the call on the IO scheduler and
 * hands results to the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.MyQuestionEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyQuestionModel {

    /**
     * All six arguments go to the API unchanged, and queryType is not checked here.
     */
    public Observable<MyQuestionEntity> getMyQuestionList(String privateKey, String sign, String timeStamp, String userId, String currentPage, String queryType) {
        return RetrofitUtil.getDemoApi().getMyQuestionList(privateKey, sign, timeStamp, userId, currentPage, queryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
