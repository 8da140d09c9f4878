/*
 * History screen contract: the presenter pages the user's exam records by an order and a type, and
 * for a record fetches its report, restarts it or loads its questions, each result going to its
 * view method.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamMyHistoryEntity;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;

/**
 * ExamMyHistory 的 View / Presenter 契约
 */
public interface ExamMyHistoryContract {

    interface View extends BaseView<ExamMyHistoryEntity> {
        void showExamAnalysisData(SelfEvaluationEntity entity);
        void showExam(CreateCustomExamEntity entity);
        void setExamQuestion(ExamQuestionEntity data);
    }

    interface Presenter {
        /**
         * currentPage is a String here but an int in getExamQuestion.
         */
        void getExamHistory(String currentPage, int order, int type);
        void getExamReport(String id);
        void startAgainExam(String id);
        void getExamQuestion(int type, int examRecordId, int currentPage);
    }
}
