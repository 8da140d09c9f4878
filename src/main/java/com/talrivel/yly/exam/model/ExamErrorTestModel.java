/*
 * Single call that starts an exam from mode and subjectIds. It forwards the arguments to
 * RetrofitUtil.getDemoApi().startErrorExam, runs on Schedulers.io() and delivers a
 * CreateCustomExamEntity on the Android main thread.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamErrorTestModel {

    public Observable<CreateCustomExamEntity> startErrorExam(String privateKey, String sign, String timeStamp, String userId, String mode, String subjectIds) {
        return RetrofitUtil.getDemoApi().startErrorExam(privateKey, sign, timeStamp, userId, mode, subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
