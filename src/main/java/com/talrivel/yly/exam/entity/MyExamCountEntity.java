/*
 * Holds the reply of ExamMainModel.getExamData: a success flag, a message and one EntityBean of
 * the user's exam figures. Every figure is a String, including counts, averages and rank, so
 * callers show them as text or parse them themselves.
 */
package com.talrivel.yly.exam.entity;

/**
 * The user's exam figures on the exam home page, as text.
 */
public class MyExamCountEntity {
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

    /**
     * Because every field is a String, a missing count reads as null rather than 0, and a caller
     * must check for null before parsing.
     */
    public static class EntityBean {
        private String lastSelectSubjectIds;
        private String totalCount;
        private String examCount;
        private String averageScore;
        private String averagePrecision;
        private String rank;
        private String custom;

        public String getLastSelectSubjectIds() {
            return lastSelectSubjectIds;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getExamCount() {
            return examCount;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public String getAveragePrecision() {
            return averagePrecision;
        }

        public String getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
