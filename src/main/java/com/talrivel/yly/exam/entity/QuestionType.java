package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * The question types of a subject, for composing a free paper.
 */
public class QuestionType {
    private boolean success;
    private String message;
    private List<CustomQuestionEntity.ComposeBean.TypeBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomQuestionEntity.ComposeBean.TypeBean> getEntity() {
        return entity;
    }
}
