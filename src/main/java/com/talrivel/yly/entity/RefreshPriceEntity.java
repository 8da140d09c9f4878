/*
 * Carries the outcome of a price recalculation: a success flag and message, plus an entity with
 * two order-wide sums, one order price block and one price per shop. All amounts are primitive
 * doubles, so a missing field reads as 0.0 rather than null. Only getters are shown, so no code in
 * this class changes the values.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * An order's prices worked out again: its items and the order's sums.
 */
public class RefreshPriceEntity {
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
        /**
         * Order-wide sums; a reply without them gives 0.0 here, which looks the same as a real
         * zero total.
         */
        private double sumDiscountPrice;
        private double sumRealPrice;
        private OrderPriceBean orderPrice;
        private List<ShopVoListBean> shopVoList;

        public double getSumDiscountPrice() {
            return sumDiscountPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        /**
         * A second set of order totals next to the sums above, with freight and yhPrice kept as
         * separate figures.
         */
        public static class OrderPriceBean {
            private double realPrice;
            private double freightPrice;
            private double yhPrice;

            public double getRealPrice() {
                return realPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }
        }

        /**
         * One entry per shop, so an order with items from two shops gives two entries, each with
         * its own realPrice.
         */
        public static class ShopVoListBean {
            private String shopName;
            private double realPrice;

            public String getShopName() {
                return shopName;
            }

            public double getRealPrice() {
                return realPrice;
            }
        }
    }
}
