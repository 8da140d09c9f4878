/*
 * Pairs a View that takes VocationNewEntity data, plus a full subject list, with a Presenter that
 * requests both.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.VocationNewEntity;

/**
 * CLClassificationFragment 的 View / Presenter 契约
 */
public interface CLClassificationFragmentContract {

    interface View extends BaseView<VocationNewEntity> {
        void showAllData(AllSubjectEntity allSubjectEntity);
    }

    interface Presenter {
        void getVocationData();
        void querySubjectList();
    }
}
