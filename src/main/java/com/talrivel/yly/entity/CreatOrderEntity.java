/*
 * Holds the answer to creating an order: a success flag and message, and an entity with the order
 * number, its status as a string and the price as a double.
 */
package com.talrivel.yly.entity;

/**
 * A newly created order: its number, state and price.
 */
public class CreatOrderEntity {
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
         * Null when the response has no order number.
         */
        private String orderNo;
        private String orderStatus;
        private double realPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
