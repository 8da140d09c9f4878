/*
 * Free-paper setup: the presenter loads question types for a view whose BaseView is typed with
 * QuestionType, and starts a paper from one custom string, answered by showExam.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.QuestionType;

/**
 * ExamFreeNext 的 View / Presenter 契约
 */
public interface ExamFreeNextContract {

    interface View extends BaseView<QuestionType> {
        void showExam(CreateCustomExamEntity createCustomExamEntity);
    }

    interface Presenter {
        void getExamQuestionType();
        void startExamFreeCustom(String custom);
    }
}
