/*
 * Loads a live course's detail, plus the playback data for its catalog entries, from the remote
 * API. Every method forwards its arguments unchanged and returns an Observable subscribed on the
 * IO scheduler and observed on the Android main thread. The two play methods match those in
 * CourseDirPlayModel.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.LiveCourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCourseDetailModel {

    /**
     * Unlike most models here, userId and courseId are ints, so callers holding String ids have to
     * parse them before calling.
     */
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String privateKey, String sign, String timeStamp, int userId, int courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailData(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId, String buyCourseId, String prevCatalogId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timeStamp, courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timeStamp, String palySign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timeStamp, palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
