/*
 * Loads a user's course list page by page, along with a recommendation list, from the remote API.
 * Both return Observables subscribed on the IO scheduler and observed on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.MyCourseEntity;
import com.talrivel.yly.entity.RecommendEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCourseModel {

    public Observable<MyCourseEntity> getMyCourseList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyCourseList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike getMyCourseList, this takes no page argument, only the user id after the common three
     * values.
     */
    public Observable<RecommendEntity> getRecommendList(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getRecommendList(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
