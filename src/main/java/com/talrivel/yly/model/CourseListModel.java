/*
 * Queries a filtered, paged course list from the remote API as an Observable on the IO scheduler,
 * with results on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseListModel {

    /**
     * All six paging and filter values are Strings passed through in the same order; nothing here
     * fills in defaults for empty ones.
     */
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign, String timeStamp, String currentPage, String orderType, String courseName, String subjectIds, String year, String courseTypeKey) {
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timeStamp, currentPage, orderType, courseName, subjectIds, year, courseTypeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
