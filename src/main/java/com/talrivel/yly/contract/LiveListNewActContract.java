/*
 * Pairs a View typed to LiveCourseListEntity with a Presenter that lists live courses and fetches
 * vocation data. getLiveCourseList takes orderBy and currentPage as ints, unlike the String paging
 * in most other contracts.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.LiveCourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;

/**
 * LiveListNewAct 的 View / Presenter 契约
 */
public interface LiveListNewActContract {

    interface View extends BaseView<LiveCourseListEntity> {
        void showVocationData(VocationNewEntity entity);
    }

    interface Presenter {
        void getLiveCourseList(String catalogId, String courseName, int orderBy, int currentPage);
        void getVocationData();
    }
}
