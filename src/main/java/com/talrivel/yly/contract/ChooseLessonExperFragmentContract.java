/*
 * Pairs an ExperListEntity-typed View with a Presenter that requests one page, with the page
 * number passed as a string.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ExperListEntity;

/**
 * ChooseLessonExperFragment 的 View / Presenter 契约
 */
public interface ChooseLessonExperFragmentContract {

    interface View extends BaseView<ExperListEntity> {
    }

    interface Presenter {
        void getExperListData(String currentPage);
    }
}
