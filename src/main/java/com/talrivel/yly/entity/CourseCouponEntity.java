/*
 * entity is a plain list of coupons, each with an id, a coupon name and a course name.
 * CouponActivityEntity extends this class, so changes to these fields reach it too.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The coupons that the user holds or may take for a course.
 */
public class CourseCouponEntity {
    private boolean success;
    private String message;
    /**
     * Null until written; null and an empty list are different cases.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String couponName;
        private String courseName;

        public int getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
