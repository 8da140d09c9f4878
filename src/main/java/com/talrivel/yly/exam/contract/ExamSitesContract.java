/*
 * Subject-choice contract: the presenter loads subjects for the view and saves a first and second
 * subject id, confirmed through showSetSubjectSuccess.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * ExamSites 的 View / Presenter 契约
 */
public interface ExamSitesContract {

    interface View extends BaseView<ExamMajorTvEntity> {
        void showSetSubjectSuccess(PublicEntity entity);
    }

    interface Presenter {
        void getExamSubject();
        void setSubject(String firstSubjectId, String secondSubjectId);
    }
}
