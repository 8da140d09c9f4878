package com.talrivel.yly.exam.entity;

/**
 * Posted on EventBus with the number of sub-questions of a course exam question (msgFlag 110).
 */
public class ExamSubCountMessage {
    public int msgFlag;
    public int questionId;
    public int subSize;
}
