/*
 * Carries one page of a teacher's question earnings. pages and list page through the entries, each
 * with title, time and earning, and the two totals come alongside them in EntityBean.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of a teacher's question earnings, with the total and the part that can be drawn.
 */
public class QaGainsEntity {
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
        private int pages;
        private String allUserQaEarning;
        /**
         * The total is a String while the drawable part is a double, so the String must be parsed
         * before the two can be compared. The double reads 0.0 when omitted.
         */
        private double userAbleQaEarning;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public String getAllUserQaEarning() {
            return allUserQaEarning;
        }

        public double getUserAbleQaEarning() {
            return userAbleQaEarning;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String createTime;
            private String earning;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEarning() {
                return earning;
            }
        }
    }
}
