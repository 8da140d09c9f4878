/*
 * The outer class has no members of its own and only scopes EntityBean, a single income row that
 * InComeListBean collects into its list.
 */
package com.talrivel.yly.entity;

/**
 * A promoter's income records.
 */
public class InComeListEntity {
    public static class EntityBean {
        private String shopName;
        private String createTime;
        /**
         * money is a String, so parse it before doing arithmetic.
         */
        private String money;

        public String getShopName() {
            return shopName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }
    }
}
