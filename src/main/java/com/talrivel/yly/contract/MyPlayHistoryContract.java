/*
 * Declares a View typed to MyPlayHistoryEntity, with no callbacks of its own, and a Presenter
 * paged by a currentPage String.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.MyPlayHistoryEntity;

/**
 * MyPlayHistory 的 View / Presenter 契约
 */
public interface MyPlayHistoryContract {

    interface View extends BaseView<MyPlayHistoryEntity> {
    }

    interface Presenter {
        void getDataList(String currentPage);
    }
}
