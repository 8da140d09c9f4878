/*
 * Pairs a View typed to ExpertQuestionListEntity with a three-method Presenter; every method is
 * keyed by a teacher id, and two also take a currentPage String. The View adds a no-argument
 * showExperAmmountEmpty and two callbacks taking TeacherInfoEntity and CourseListEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.ExpertQuestionListEntity;
import com.talrivel.yly.entity.TeacherInfoEntity;

/**
 * ExpertDetailActivity 的 View / Presenter 契约
 */
public interface ExpertDetailActivityContract {

    interface View extends BaseView<ExpertQuestionListEntity> {
        void showExperAmmountEmpty();
        void showTeacherInfoSuccess(TeacherInfoEntity entity);
        void showTeacherCourseListSuccess(CourseListEntity entity);
    }

    interface Presenter {
        void getExperDetailData(String teacherId, String currentPage);
        void getExperInfoData(String teacherId);
        void getTeacherCourseListData(String teacherIds, String currentPage);
    }
}
