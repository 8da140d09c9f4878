/*
 * Reads the user's exam statistics: unlike the other responses here it has no success or message,
 * only an entity with counts, an accuracy, an average score, a rank and a custom string.
 */
package com.talrivel.yly.exam.entity;

/**
 * The user's exam figures.
 */
public class ExamMainEntity {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int totalCount;
        private double accuracy;
        private int examCount;
        private double avgScore;
        private int rank;
        /**
         * custom is kept as a raw string, not parsed.
         */
        private String custom;

        public int getTotalCount() {
            return totalCount;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public int getExamCount() {
            return examCount;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public int getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
