/*
 * Splits answering a paper between a view and a presenter: the presenter starts the exam record,
 * pages its questions, loads course exams, fetches the answer card, saves each answer and the
 * whole record, and hands each result to the matching view method.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ExamForCourseEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.ExamQusDetailsEntity;

/**
 * ExamBegin 的 View / Presenter 契约
 */
public interface ExamBeginContract {

    interface View extends BaseView<ExamQusDetailsEntity> {
        void showExamErrorData(ExamQusDetailsEntity entity);
        void setExamQuestion(ExamQuestionEntity entity);
        void saveCourseExam(ExamForCourseEntity entity);
        void setExamCard(ExamCardEntity2 entity);
        void saveExamRecordSuccess(PublicEntity entity);
    }

    interface Presenter {
        void startExam(String examRecordId);
        /**
         * examRecordId is an int here and in getExamCard, but a String in startExam,
         * saveQuestionRecord and saveExamRecord, so callers convert between the two.
         */
        void getExamQuestion(int type, int examRecordId, int currentPage);
        void getCourseExam(String courseId, String userIdParam, String catalogId);
        void saveCourseExam(String courseId, String catalogId, String examRecordId);
        void getExamCard(int examRecordId);
        void saveQuestionRecord(String examRecordId, String questionRecordId, String userAnswer);
        void saveExamRecord(String examRecordId, String examTime, String status);
    }
}
