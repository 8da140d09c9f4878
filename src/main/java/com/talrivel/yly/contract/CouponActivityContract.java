/*
 * Pairs a View that shows coupon entries and a take result with a Presenter that lists a user's
 * coupons and takes some of them. A single string carries the coupon ids.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.PublicEntity;
import java.util.List;

/**
 * CouponActivity 的 View / Presenter 契约
 */
public interface CouponActivityContract {

    interface View extends BaseView<PublicEntity> {
        void showCouponData(List<CourseCouponEntity.EntityBean> list);
        void takeCouponSuccess(boolean success);
    }

    interface Presenter {
        void getCouponList(String userId);
        /**
         * The success flag given here has the same type as the one takeCouponSuccess reports back.
         */
        void takeCourseCoupon(String userId, String couponIds, boolean success);
    }
}
