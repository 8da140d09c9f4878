/*
 * Holds the detail of one order as two lists, one for courses and one for coupons. Both use the
 * one-field NameBean type, so each entry carries only a name. Either list is null when the answer
 * omits it.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * An order's courses and coupons, by name.
 */
public class OrderDetailEntity {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<NameBean> course;
        private List<NameBean> coupon;

        public List<NameBean> getCourse() {
            return course;
        }

        public List<NameBean> getCoupon() {
            return coupon;
        }

        public static class NameBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
