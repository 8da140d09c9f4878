/*
 * Loads data for a course detail screen from the remote API: the course detail, paged comments and
 * the course's coupon list. It also sends a free order and coupon claims. Each method passes
 * privateKey, sign, timeStamp and its other arguments unchanged to the API method of the same
 * name. It returns the Observable with subscription on the IO scheduler and delivery on the
 * Android main thread, so subscribers can update views directly. The methods share no state, so
 * the caller decides the order in which they run.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CouponActivityEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailModel {

    /**
     * The result type is the nested DetailEntity of CourseDetailEntity; the comment call uses its
     * nested FeedBackEntity instead.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign, String timeStamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String currentPage) {
        return RetrofitUtil.getDemoApi().getCourseComment(privateKey, sign, timeStamp, courseId, catalogId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * To this method, shopData and orderForm are plain Strings; it builds and checks nothing
     * inside them.
     */
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timeStamp, String userId, String payType, String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCouponEntity> getCourseCouponList(String privateKey, String sign, String timeStamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseCouponList(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same call as takeCourseCoupon in CouponActivityModel and MeFragmentModel.
     */
    public Observable<CouponActivityEntity> takeCourseCoupon(String privateKey, String sign, String timeStamp, String userId, String couponIds) {
        return RetrofitUtil.getDemoApi().takeCourseCoupon(privateKey, sign, timeStamp, userId, couponIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
