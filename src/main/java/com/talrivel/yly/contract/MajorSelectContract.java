/*
 * Declares a View typed to VocationNewEntity and a Presenter of two argument-free methods. The
 * View's one extra callback takes an AllSubjectEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.VocationNewEntity;

/**
 * MajorSelect 的 View / Presenter 契约
 */
public interface MajorSelectContract {

    interface View extends BaseView<VocationNewEntity> {
        void showAllData(AllSubjectEntity allSubjectEntity);
    }

    interface Presenter {
        void getVocationData();
        void querySubjectList();
    }
}
