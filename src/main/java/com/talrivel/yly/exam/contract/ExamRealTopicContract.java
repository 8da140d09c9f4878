/*
 * Real-paper list contract: the presenter loads vocation data, pages papers filtered by vocation
 * type, subject and year with every filter passed as a string, starts a paper by id or creates a
 * free order, and the view receives each result through its own method.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamListEntity;

/**
 * ExamRealTopic 的 View / Presenter 契约
 */
public interface ExamRealTopicContract {

    interface View extends BaseView<ExamListEntity> {
        void showVocationData(VocationNewEntity vocationNewBean);
        void showTrueExam(CreateCustomExamEntity examEntity);
        void freeJoinSuccess(String msg);
    }

    interface Presenter {
        void getVocationData();
        void getExamListData(String currentpage, String vocationType, String subjectId, String year);
        void startTrueExam(String id);
        void createFreeOrder(String shopId, String payWay, String shopData, String orderForm);
    }
}
