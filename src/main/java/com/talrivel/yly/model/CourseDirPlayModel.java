/*
 * Fetches what a course directory and player need from the remote API: a package's course list,
 * the catalog directory, and video playback data through three play-related calls. Every method
 * passes privateKey, sign and timeStamp first, then the rest of its arguments unchanged, to the
 * API method of the same name. It then subscribes on the IO scheduler and observes on the Android
 * main thread. No state is kept between calls, so the caller decides any ordering between them.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.PlayUrlWuaiEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDirPlayModel {

    /**
     * Emits a BaseBean wrapping the nested CourseBean type; getPackageCourseLit is also the name
     * of the API method it calls.
     */
    public Observable<BaseBean<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean>> getPackageCourseLit(String privateKey, String sign, String timeStamp, String courseId, String userId) {
        return RetrofitUtil.getDemoApi().getPackageCourseLit(privateKey, sign, timeStamp, courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String privateKey, String sign, String timeStamp, String courseId, String buyCourseId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(privateKey, sign, timeStamp, courseId, buyCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * palySign is forwarded under that same name to the API.
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timeStamp, String palySign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timeStamp, palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayUrlWuaiEntity> getVideoByWuai(String privateKey, String sign, String timeStamp, String videoId) {
        return RetrofitUtil.getDemoApi().getVideoByWuai(privateKey, sign, timeStamp, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * buyCourseId and prevCatalogId are forwarded as given; LiveCourseDetailModel exposes the
     * identical call.
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId, String buyCourseId, String prevCatalogId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timeStamp, courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
