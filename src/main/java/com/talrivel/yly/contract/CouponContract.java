/*
 * Pairs a View that shows a page of coupons and a coupon's shop entries with a Presenter that
 * pages coupons and loads one coupon's shop data.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CouponEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import java.util.List;

/**
 * Coupon 的 View / Presenter 契约
 */
public interface CouponContract {

    interface View extends BaseView<CouponEntity> {
        void showCouponData(CouponEntity entity);
        void setCouponShopData(List<CourseCouponEntity.EntityBean> list, int position);
    }

    interface Presenter {
        void getCouponList(String currentPage);
        /**
         * The View's setCouponShopData receives a position alongside the list, matching the
         * position argument taken here.
         */
        void getCouponShopData(String couponId, int position);
    }
}
