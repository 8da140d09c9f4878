/*
 * Lists the membership plans for sale, each with id, title and price, as a direct list under
 * entity.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The membership plans on sale.
 */
public class UserMemberListEntity {
    private boolean success;
    private String message;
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
        private String title;
        private double price;
        /**
         * Not read from the price data; it holds screen selection state. Its setter lets the list
         * mark one plan as chosen, and it defaults to false.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Callers that allow a single choice must clear the other plans' flags themselves, since
         * this sets only this one.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
