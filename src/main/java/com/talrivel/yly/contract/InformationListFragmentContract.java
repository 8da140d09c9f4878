/*
 * Declares a View typed to InformationListEntity, with no callbacks of its own, and a Presenter
 * whose single method takes an articleId.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.InformationListEntity;

/**
 * InformationListFragment 的 View / Presenter 契约
 */
public interface InformationListFragmentContract {

    interface View extends BaseView<InformationListEntity> {
    }

    interface Presenter {
        void getInformationList(String articleId);
    }
}
