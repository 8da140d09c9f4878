package com.talrivel.yly.exam.entity;

/**
 * Posted on EventBus with a multiple-choice answer of a course exam (msgFlag 103, or 107 for a
 * sub-question).
 */
public class ExamMultiOptionEntity {
    public int msgFlag;
    public int questionId;
    public int questionNum;
    public String optionsBeanCList;
    public boolean isFinish;
}
