/*
 * Carries what is needed to pay an order again. entity joins the order (number, type, three prices
 * and its item lines) with the user's account balance, so realPrice and balance arrive side by
 * side in one answer. All fields are read through getters only.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * An unpaid order to pay again: the order with its items and the user's balance.
 */
public class PayAgainEnity {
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
        private OrderBean order;
        private UserAccountBean userAccount;

        public OrderBean getOrder() {
            return order;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class OrderBean {
            private String orderNo;
            private String orderType;
            /**
             * realPrice, freightPrice, yhPrice and balance are doubles, so a check such as balance
             * >= realPrice can miss by a tiny rounding error; for example, 0.1 + 0.2 gives
             * 0.30000000000000004, not 0.3.
             */
            private double realPrice;
            private double freightPrice;
            private double yhPrice;
            private List<OrderDetailsListBean> orderDetailsList;

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * Each item line names what was bought by shopId and shopType, and how many by buyNum.
             * The ints shopId and buyNum read 0 if the answer omits them.
             */
            public static class OrderDetailsListBean {
                private int shopId;
                private String shopType;
                private int buyNum;

                public int getShopId() {
                    return shopId;
                }

                public String getShopType() {
                    return shopType;
                }

                public int getBuyNum() {
                    return buyNum;
                }
            }
        }

        public static class UserAccountBean {
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
