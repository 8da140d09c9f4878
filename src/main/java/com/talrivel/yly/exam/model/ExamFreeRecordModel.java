/*
 * Calls for the free-exam record page, each forwarded to RetrofitUtil.getDemoApi() on
 * Schedulers.io() and observed on the Android main thread. getGroupExamRecord returns only a
 * generic PublicEntity. getExamSubject returns the subjects as an ExamMajorTvEntity.
 * startExamFreeCustom starts a paper from a custom string.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeRecordModel {

    public Observable<PublicEntity> getGroupExamRecord(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamMajorTvEntity> getExamSubject(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamSubject(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same call, arguments and threading as ExamFreeNextModel.startExamFreeCustom.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String privateKey, String sign, String timeStamp, String userId, String custom) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(privateKey, sign, timeStamp, userId, custom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
