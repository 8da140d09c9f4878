package com.talrivel.yly.exam.entity;

/**
 * Posted on EventBus when the user scores his own answer to a question.
 */
public class ExamEvalMsg {
    public int questionId;
    public int type;
    public int index;
    public int self_score;
}
