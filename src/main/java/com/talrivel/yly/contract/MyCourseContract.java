/*
 * Ties a View typed to MyCourseEntity to a Presenter with a paged course list and an argument-free
 * recommendation list. The recommendation callback takes a RecommendEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.MyCourseEntity;
import com.talrivel.yly.entity.RecommendEntity;

/**
 * MyCourse 的 View / Presenter 契约
 */
public interface MyCourseContract {

    interface View extends BaseView<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity entity);
    }

    interface Presenter {
        void getMyCourseList(String page);
        void getRecommendCourseList();
    }
}
