/*
 * Point-practice contract: getExamPractice loads the exam sites for an id into a view typed with
 * ExamSitesEntity, and startPointExam starts a paper from an id and subject ids, answered by
 * showPointExam.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamSitesEntity;

/**
 * ExamPractice 的 View / Presenter 契约
 */
public interface ExamPracticeContract {

    interface View extends BaseView<ExamSitesEntity> {
        void showPointExam(CreateCustomExamEntity examEntity);
    }

    interface Presenter {
        void getExamPractice(String id);
        void startPointExam(String id, String subjectsIds);
    }
}
