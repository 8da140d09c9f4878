/*
 * Reads one page of exam records: the entity field is a PageBean whose list holds EntityBean
 * records, so EntityBean here is a list item, not the top-level entity.
 */
package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * One page of the user's exam records.
 */
public class ExamMyHistoryEntity {
    private boolean success;
    private String message;
    private PageBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getEntity() {
        return entity;
    }

    public static class PageBean {
        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }
    }

    public static class EntityBean {
        /**
         * id is an int, while ExamMyHistoryContract's getExamReport and startAgainExam take a
         * String id, so callers convert.
         */
        private int id;
        /**
         * type and status are raw ints, and no constants for them are defined here.
         */
        private int type;
        private int status;
        private String paperName;
        private double score;
        /**
         * updateTime stays an unparsed string.
         */
        private String updateTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getPaperName() {
            return paperName;
        }

        public double getScore() {
            return score;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
