/*
 * Fetches the catalog of a live course for a user from the remote API, taking int userId and
 * courseId. It returns an Observable subscribed on the IO scheduler and observed on the main
 * thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailNewCatalogFrgModel {

    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String privateKey, String sign, String timeStamp, int userId, int courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
