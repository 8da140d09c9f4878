/*
 * Pairs the class-details View with its Presenter. The Presenter fetches a class, pages its
 * topics, joins with an int value and loads course info. The View gets the results through
 * BaseView and the callbacks for topics, empty, join success, join failure and course info.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.TopicEntity;

/**
 * ClassDetails 的 View / Presenter 契约
 */
public interface ClassDetailsContract {

    /**
     * The data type is a BaseBean wrapping one class row, the same row type that ClassListAdapter
     * binds.
     */
    interface View extends BaseView<BaseBean<ClassAllEntity.EntityBean.ListBean>> {
        void onTopicListResult(TopicEntity entity);
        void onEmpty();
        void onAddClassSuccess(AddClassEntity entity);
        void onAddClassFailed();
        void onCourseInfoSuccess(CourseDetailEntity.DetailEntity entity);
    }

    interface Presenter {
        void getClassDetails(String classId);
        void getClassTopicList(String classId, int currentPage);
        void addClass(String classId, int value);
        void getCourseInfo(String courseId);
    }
}
