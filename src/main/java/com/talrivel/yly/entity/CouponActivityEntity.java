package com.talrivel.yly.entity;

/**
 * The answer to taking coupons. Its EntityBean is CourseCouponEntity's coupon, inherited.
 */
public class CouponActivityEntity extends CourseCouponEntity {
}
