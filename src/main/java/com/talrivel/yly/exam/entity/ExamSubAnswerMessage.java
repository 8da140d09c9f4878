package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * Posted on EventBus with the answer to a sub-question of an exam question, to be saved.
 */
public class ExamSubAnswerMessage {
    public int position;
    public int index;
    public int questionId;
    public int examRecordId;
    public int type;
    public String answer;
    public List<String> multi;
}
