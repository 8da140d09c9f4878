/*
 * Wraps one page of coupons with a pages count. Each coupon has an id, a name, an amount and an
 * end time kept as text.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class CouponEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            private int id;
            private String couponName;
            /**
             * amount is a double, so sums of amounts can pick up binary rounding; for example, 0.1
             * + 0.2 gives 0.30000000000000004. Format the value before showing it.
             */
            private double amount;
            /**
             * endTime is not parsed here.
             */
            private String endTime;

            public int getId() {
                return id;
            }

            public String getCouponName() {
                return couponName;
            }

            public double getAmount() {
                return amount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
