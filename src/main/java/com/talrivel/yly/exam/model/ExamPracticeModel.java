/*
 * Issues the exam-practice requests through RetrofitUtil.getDemoApi(). Each method forwards its
 * arguments unchanged, runs the call on the RxJava io scheduler and delivers the result on the
 * Android main thread, so a presenter can update views directly in its observer.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamSitesEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamPracticeModel {

    public Observable<ExamSitesEntity> getExamSites(String privateKey, String sign, String timeStamp, String subjectIds) {
        return RetrofitUtil.getDemoApi().getExamSites(privateKey, sign, timeStamp, subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts an exam for one point. pointId and subjectIds go to the API exactly as given, with no
     * checks here.
     */
    public Observable<CreateCustomExamEntity> startPointExam(String privateKey, String sign, String timeStamp, String userId, String pointId, String subjectIds) {
        return RetrofitUtil.getDemoApi().startPointExam(privateKey, sign, timeStamp, userId, pointId, subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
