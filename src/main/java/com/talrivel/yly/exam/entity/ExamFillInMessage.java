package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * Posted on EventBus when a fill-in answer of a course exam changes (msgFlag 104, or 108 for a
 * sub-question).
 */
public class ExamFillInMessage {
    public int msgFlag;
    public int questionId;
    public int questionNum;
    public ExamCardEntity examCardEntity;
    public List<FillInEntity> fillInEntityList;
}
