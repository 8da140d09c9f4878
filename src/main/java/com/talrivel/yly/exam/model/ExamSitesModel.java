/*
 * Reads and saves the user's exam subjects through the shared API. Both calls run on the io
 * scheduler and report on the main thread.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSitesModel {

    public Observable<ExamMajorTvEntity> getExamSubject(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamSubject(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subjectIds is a single string, so several ids must be joined by the caller in whatever form
     * the API accepts.
     */
    public Observable<PublicEntity> setSubject(String privateKey, String sign, String timeStamp, String userId, String subjectIds) {
        return RetrofitUtil.getDemoApi().setSubject(privateKey, sign, timeStamp, userId, subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
