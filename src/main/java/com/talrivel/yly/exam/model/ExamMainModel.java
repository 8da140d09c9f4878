/*
 * Fetches the user's exam figures as a MyExamCountEntity. The work runs on Schedulers.io(), and
 * the result is observed on the Android main thread.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.exam.entity.MyExamCountEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainModel {

    public Observable<MyExamCountEntity> getExamData(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
