package com.talrivel.yly.entity;

/**
 * The users who looked at a question.
 */
public class QuestionDetailEntity {
    public static class LookData {
        public static class EntityBean {
        }
    }
}
