/*
 * Starts an error-question exam: the presenter takes subject ids and a mode, both as strings, and
 * the view's showErrorExam receives the created exam.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;

/**
 * ExamErrorTest 的 View / Presenter 契约
 */
public interface ExamErrorTestContract {

    interface View extends BaseView<PublicEntity> {
        void showErrorExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void startErrorExam(String subjectIds, String mode);
    }
}
