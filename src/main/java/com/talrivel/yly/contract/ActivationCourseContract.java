/*
 * Pairs a View that takes ActivationEntity data through BaseView, plus a success message, with a
 * Presenter that fetches an activation list and activates several courses at once. Both Presenter
 * methods take a parent id.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ActivationEntity;

/**
 * ActivationCourse 的 View / Presenter 契约
 */
public interface ActivationCourseContract {

    interface View extends BaseView<ActivationEntity> {
        void onActivationSuccess(String message);
    }

    interface Presenter {
        void getActivationList(String base_courseId, String parentId);
        void activationComb(String base_courseIds, String parentId);
    }
}
