package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * The questions of a paper, posted sticky on EventBus for the analysis screen.
 */
public class DataEvent {
    private List<ExamQuestionEntity.EntityBean.ListBean> data;

    public DataEvent(List<ExamQuestionEntity.EntityBean.ListBean> data) {
        this.data = data;
    }

    public List<ExamQuestionEntity.EntityBean.ListBean> getData() {
        return data;
    }
}
