/*
 * Covers the steps after an exam: loading the report for a record, restarting it and paging
 * through its questions. Each method passes its arguments straight to the shared API and returns
 * an Observable that works on Schedulers.io() and emits on the Android main thread. None of them
 * holds state, so they can be called in any order.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamReportModel {

    /**
     * Keyed by examRecordId and userId; the report arrives as a SelfEvaluationEntity.
     */
    public Observable<SelfEvaluationEntity> getExamReport(String privateKey, String sign, String timeStamp, String examRecordId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(privateKey, sign, timeStamp, examRecordId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Restarts from an exam record id. The argument order here (userId, then examRecordId) differs
     * from getExamReport, which takes examRecordId first.
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String privateKey, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().startAgainExam(privateKey, sign, timeStamp, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as startAgainExam, but it sends recordId to a separate API method.
     */
    public Observable<CreateCustomExamEntity> startNumAgainExam(String privateKey, String sign, String timeStamp, String userId, String recordId) {
        return RetrofitUtil.getDemoApi().startNumAgainExam(privateKey, sign, timeStamp, userId, recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type and currentPage are forwarded as strings together with the record id and user id.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timeStamp, String userId, String type, String examRecordId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign, timeStamp, userId, type, examRecordId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
