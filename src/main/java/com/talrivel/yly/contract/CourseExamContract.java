/*
 * Declares a View typed to CourseExamEntity, plus one callback taking a PublicEntity, and a
 * Presenter whose two void methods, getCourseExam and saveCourseExam, both take courseId and
 * catalogId strings.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CourseExamEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * CourseExam 的 View / Presenter 契约
 */
public interface CourseExamContract {

    interface View extends BaseView<CourseExamEntity> {
        void showExamFinishData(PublicEntity entity);
    }

    interface Presenter {
        void getCourseExam(String courseId, String webType, String catalogId);
        void saveCourseExam(String courseId, String catalogId, String extraInfo);
    }
}
