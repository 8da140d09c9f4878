/*
 * Couples a View typed to SelfEvaluationEntity with a one-method Presenter taking an examRecordId;
 * the View's setExamReport callback takes no arguments.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;

/**
 * CourseExamReport 的 View / Presenter 契约
 */
public interface CourseExamReportContract {

    interface View extends BaseView<SelfEvaluationEntity> {
        void setExamReport();
    }

    interface Presenter {
        void getExamReport(String examRecordId);
    }
}
