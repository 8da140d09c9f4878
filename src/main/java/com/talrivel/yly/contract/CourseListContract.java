/*
 * Pairs a View typed to CourseListEntity with a four-method Presenter for course lists, vocation
 * data and classes. The View adds three callbacks, each taking one entity type. Paging differs
 * between methods: getCourseListData takes currentPage as a String, while getClassAllList takes an
 * int.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;

/**
 * CourseList 的 View / Presenter 契约
 */
public interface CourseListContract {

    interface View extends BaseView<CourseListEntity> {
        void showVocationData(VocationNewEntity vocationNewEntity);
        void showClassListData(ClassAllEntity entity);
        void onAddClassSuccess(AddClassEntity addClassEntity);
    }

    interface Presenter {
        /**
         * All six filters are Strings, so numeric values such as the page or year must be
         * formatted before the call.
         */
        void getCourseListData(String currentPage, String orderType, String courseName, String subjectIds, String year, String courseTypeKey);
        void getVocationData();
        void getClassAllList(String className, int currentPage);
        void addClass(String classId);
    }
}
