/*
 * Holds the reply of ExamBeginModel.startExam and getNewCourseExam: a success flag, a message and
 * one EntityBean describing the paper. Only message has a setter. Every other field keeps its Java
 * default (false, 0 or null) unless it is filled from outside this class. The paper's examTime is
 * a long, while answerTime and questionCount are ints.
 */
package com.talrivel.yly.exam.entity;

/**
 * A paper about to be started: its record id, type and mode.
 */
public class ExamQusDetailsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private int type;
        private int mode;
        private String name;
        private int answerTime;
        private long examTime;
        private int questionCount;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public long getExamTime() {
            return examTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }
    }
}
