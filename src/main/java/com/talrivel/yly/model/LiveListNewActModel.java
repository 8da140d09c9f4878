/*
 * Supplies a live course list screen with a paged, filtered list and the vocation list from the
 * remote API. Each comes as an Observable on the IO scheduler, delivered on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.LiveCourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListNewActModel {

    /**
     * currentPage and orderType are ints while subjectIds and courseName are Strings; all are
     * forwarded in the API's order.
     */
    public Observable<LiveCourseListEntity> getLiveCourseListData(String privateKey, String sign, String timeStamp, int currentPage, String subjectIds, String courseName, int orderType) {
        return RetrofitUtil.getDemoApi().getLiveCourseListData(privateKey, sign, timeStamp, currentPage, subjectIds, courseName, orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VocationNewEntity> getVocationData(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getVocationData(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
