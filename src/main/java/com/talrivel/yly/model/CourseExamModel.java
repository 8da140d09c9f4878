/*
 * Loads the exam for a course catalog entry and sends answers back through the remote API. Both
 * are Observables subscribed on the IO scheduler and observed on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CourseExamEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseExamModel {

    public Observable<CourseExamEntity> getCourseExam(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseExam(privateKey, sign, timeStamp, courseId, catalogId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Despite the save name, this calls the API's submitCourseExam. extraInfo is passed as an
     * opaque String, so the caller sets its content and format.
     */
    public Observable<PublicEntity> saveCourseExam(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId, String extraInfo) {
        return RetrofitUtil.getDemoApi().submitCourseExam(privateKey, sign, timeStamp, courseId, catalogId, userId, extraInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
