/*
 * Fetches the exam report for one exam record and user from the remote API, returning a
 * SelfEvaluationEntity Observable that subscribes on the IO scheduler and emits on the Android
 * main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseExamReportModel {

    public Observable<SelfEvaluationEntity> getExamReport(String privateKey, String sign, String timeStamp, String examRecordId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(privateKey, sign, timeStamp, examRecordId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
