/*
 * Fetches one page of major TV entries for a class and course through the shared Retrofit API,
 * running the request on the io scheduler and delivering the result on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainNewModel {

    public Observable<ExamMajorTvEntity> getMajorTv(String classId, String courseId, String pageNum, String pageSize) {
        return RetrofitUtil.getDemoApi().getMajorTv(classId, courseId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
