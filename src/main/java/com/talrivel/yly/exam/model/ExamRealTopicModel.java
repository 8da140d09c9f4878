/*
 * Fetches past exam lists, starts a real exam and places a free order. Each call forwards the
 * signed request parameters (privateKey, sign, timeStamp) and the rest unchanged to the shared
 * API. Every returned Observable subscribes on Schedulers.io() and observes on the Android main
 * thread, and the class keeps no state between calls.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamListEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamRealTopicModel {

    /**
     * Paging, sorting and filtering values are all passed as strings, so the caller turns any
     * numbers into text before calling.
     */
    public Observable<ExamListEntity> getExamListData(String privateKey, String sign, String timeStamp, String currentPage, String order, String subjectIds, String year, String userId) {
        return RetrofitUtil.getDemoApi().getExamListData(privateKey, sign, timeStamp, currentPage, order, subjectIds, year, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same CreateCustomExamEntity type as the other start-exam calls in this package.
     */
    public Observable<CreateCustomExamEntity> startTrueExam(String privateKey, String sign, String timeStamp, String userId, String examId) {
        return RetrofitUtil.getDemoApi().startTrueExam(privateKey, sign, timeStamp, userId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * shopData and orderForm are forwarded as already-prepared strings. The reply is the generic
     * PublicEntity.
     */
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timeStamp, String userId, String payType, String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
