/*
 * Holds the data for an order confirmation screen: a success flag and message, plus the shop
 * entries, usable coupon codes, activities, an order price and the user's account balance. Coupon
 * and activity types implement Serializable, so a chosen coupon or activity can be written with
 * Java serialization, for example into an Android Bundle. The shop, price and account types do not
 * implement it.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order to confirm: its items, usable coupons and activities, prices and the user's balance.
 */
public class SubmitOrderEntity {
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
        private List<ShopVoListBean> shopVoList;
        /**
         * Either list is null when the reply omits it, so selection code must check before
         * iterating.
         */
        private List<CouponCodeListBean> couponCodeList;
        private List<ActivityBean> activityList;
        private OrderPriceBean orderPrice;
        private UserAccountBean userAccount;

        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        public List<ActivityBean> getActivityList() {
            return activityList;
        }

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class ShopVoListBean {
            private String shopName;

            public String getShopName() {
                return shopName;
            }
        }

        /**
         * Its CouponBean field must also be Serializable, or writing this object would throw
         * NotSerializableException.
         */
        public static class CouponCodeListBean implements Serializable {
            private String code;
            private CouponBean coupon;

            public String getCode() {
                return code;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public static class CouponBean implements Serializable {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }

        public static class ActivityBean implements Serializable {
            /**
             * A long id, unlike the int ids elsewhere in these entities, so code that keeps
             * activity ids must use long too.
             */
            private long id;
            private String activityName;

            public long getId() {
                return id;
            }

            public String getActivityName() {
                return activityName;
            }
        }

        /**
         * Doubles default to 0.0, so a missing member discount reads as no discount.
         */
        public static class OrderPriceBean {
            private double realPrice;
            private double memberSubPrice;

            public double getRealPrice() {
                return realPrice;
            }

            public double getMemberSubPrice() {
                return memberSubPrice;
            }
        }

        public static class UserAccountBean {
            /**
             * The balance next to realPrice lets the screen compare the two, for example balance
             * 50.0 against price 80.0.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
