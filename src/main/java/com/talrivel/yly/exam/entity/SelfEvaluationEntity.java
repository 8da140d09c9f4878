/*
 * Holds the reply of ExamMyHistoryModel.getExamReport: the exam record and its card of
 * per-question scores. Every nested class implements Serializable, so the whole tree can be passed
 * through a Bundle or Intent as one object. That works only if the runtime List behind
 * cardDataList is itself serializable, because the List interface is not. Fields have only
 * getters, so values come from outside these classes.
 */
package com.talrivel.yly.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An exam record's report: the record (state, accuracy, points) and its card of scores.
 */
public class SelfEvaluationEntity implements Serializable {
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
     * Pairs the record summary with its card, and either part can be null if the reply omits it.
     */
    public static class EntityBean implements Serializable {
        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        public static class ExamRecordBean implements Serializable {
            private int id;
            private int type;
            private int status;
            private int marking;
            private int marked;
            private double accuracy;
            /**
             * A LinkedHashMap keeps insertion order, so iterating allPointMap yields the points in
             * the order they were put in. Both keys and values are Strings.
             */
            private LinkedHashMap<String,String> allPointMap;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getMarking() {
                return marking;
            }

            public int getMarked() {
                return marked;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public LinkedHashMap<String,String> getAllPointMap() {
                return allPointMap;
            }
        }

        /**
         * Wraps the list of per-question score cells for the report card.
         */
        public static class CardDataBean implements Serializable {
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            /**
             * questionScore and userScore are independent doubles, so a part mark such as 2.5 out
             * of 5.0 fits. Nothing here checks that the user's score stays within the question's
             * score.
             */
            public static class CardDataListBean implements Serializable {
                private double questionScore;
                private double userScore;

                public double getQuestionScore() {
                    return questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }
            }
        }
    }
}
