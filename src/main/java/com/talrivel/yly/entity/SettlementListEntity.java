/*
 * Holds one page of settlement records: a success flag and message, plus the total record count
 * and the records on this page. totalCount covers every record, not just this page, so paging code
 * can compare it with the number already loaded to decide whether to ask for more.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of a promoter's settlements.
 */
public class SettlementListEntity {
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
         * Defaults to 0 when absent, which paging code cannot tell apart from an empty history.
         */
        private int totalCount;
        private List<SettlementListBean> settlementList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SettlementListBean> getSettlementList() {
            return settlementList;
        }

        public static class SettlementListBean {
            private int id;
            private String createTime;
            /**
             * The amount stays the server's string, so display or arithmetic code must parse it
             * itself.
             */
            private String money;

            public int getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
