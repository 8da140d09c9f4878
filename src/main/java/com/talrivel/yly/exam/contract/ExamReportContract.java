/*
 * Report screen contract: the presenter loads a record's SelfEvaluationEntity, restarts the paper
 * through startAgainExam or startNumAgainExam, and pages its questions; ids are Strings everywhere
 * except getExamQuestion, which takes ints.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;

/**
 * ExamReport 的 View / Presenter 契约
 */
public interface ExamReportContract {

    interface View extends BaseView<SelfEvaluationEntity> {
        void showExam(CreateCustomExamEntity entity);
        void setExamQuestion(ExamQuestionEntity data);
    }

    interface Presenter {
        void getExamReport(String examRecordId);
        void startAgainExam(String examRecordId);
        void startNumAgainExam(String recordId);
        void getExamQuestion(int type, int currentId, int currentPage);
    }
}
