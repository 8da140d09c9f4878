package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * Posted on EventBus with the answer to an exam question, to be saved.
 */
public class ExamNormalAnswerMessage {
    public int position;
    public int questionId;
    public int examRecordId;
    public int type;
    public String answer;
    public List<String> multi;
}
