package com.talrivel.yly.exam.entity;

/**
 * Posted on EventBus with a sub-question's chosen option of a course exam (msgFlag 106).
 */
public class ExamSubOptionMessage {
    public int msgFlag;
    public int questionId;
    public int questionNum;
    public String questionContent;
}
