/*
 * Holds the membership purchase history: a success flag and an entity wrapping a list of
 * purchases, each with title, price and creation time. There is no message field, so failures show
 * only as success false.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The user's membership purchases.
 */
public class UserMemberBuyRecord {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * A double, so a sum over many records may show floating point rounding.
             */
            private double price;
            /**
             * Time as the reply's string; sorting or formatting needs parsing.
             */
            private String createTime;

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
