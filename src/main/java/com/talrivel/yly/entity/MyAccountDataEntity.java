/*
 * Pairs a server answer about account records with the number of the page asked for, so both
 * travel in one object. Only the outer class has setters. The nested answer types expose only
 * getters, so their values are filled directly into the fields, not through these methods. The
 * page count and records sit in MyAccountListEntity.EntityBean. ListBean, one record, is declared
 * at the outer level rather than inside EntityBean.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The account records page: the records and the page asked for.
 */
public class MyAccountDataEntity {
    private MyAccountListEntity myAccountListEntity;
    /**
     * currentPage is a primitive int, so it reads 0 until setCurrentPage is called, never null.
     */
    private int currentPage;

    public MyAccountListEntity getMyAccountListEntity() {
        return myAccountListEntity;
    }

    public void setMyAccountListEntity(MyAccountListEntity myAccountListEntity) {
        this.myAccountListEntity = myAccountListEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public static class MyAccountListEntity {
        private boolean success;
        private EntityBean entity;

        public boolean isSuccess() {
            return success;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            private int pages;
            private List<ListBean> list;

            public int getPages() {
                return pages;
            }

            public List<ListBean> getList() {
                return list;
            }
        }
    }

    public static class ListBean {
        private String description;
        private String amount;
        private String createTime;

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
