/*
 * Declares a View typed to LiveInteractiveEntity and a Presenter taking a courseId. The View's
 * extra callback takes a List of the nested EntityBean rather than the whole entity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.LiveInteractiveEntity;
import java.util.List;

/**
 * LiveInteractive 的 View / Presenter 契约
 */
public interface LiveInteractiveContract {

    interface View extends BaseView<LiveInteractiveEntity> {
        void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entity);
    }

    interface Presenter {
        void getClassBindingCourse(String courseId);
    }
}
