/*
 * Couples a View typed to CourseDetailEntity with a five-method Presenter for a course's detail,
 * comments, free orders and coupons. Every Presenter method returns void, so nothing comes back to
 * its caller directly. The View's six callbacks each take one value: the nested DetailEntity or
 * FeedBackEntity, a boolean, a list of coupon EntityBean, nothing at all, or a PlayInfoEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import java.util.List;

/**
 * CourseDetail 的 View / Presenter 契约
 */
public interface CourseDetailContract {

    interface View extends BaseView<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity entity);
        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity);
        void showBuyFeeResult(boolean success);
        void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponEntities);
        void takeCouponSuccess();
        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);
    }

    interface Presenter {
        void getCourseDetail(String courseId);
        void getCourseComment(String courseId, String catalogId, String currentPage);
        /**
         * buyFee is the only non-String parameter in this Presenter; payType, shopData and
         * orderForm all travel as strings.
         */
        void createFreeOrder(String payType, String shopData, String orderForm, boolean buyFee);
        void getCourseCouponList(String courseId);
        void takeCourseCoupon(String couponIds);
    }
}
