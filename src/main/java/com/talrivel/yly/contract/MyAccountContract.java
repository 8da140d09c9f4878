/*
 * Pairs a View typed to MyAccountDataEntity, with no callbacks of its own, with a Presenter paged
 * by a pageIndex String.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.MyAccountDataEntity;

/**
 * MyAccount 的 View / Presenter 契约
 */
public interface MyAccountContract {

    interface View extends BaseView<MyAccountDataEntity> {
    }

    interface Presenter {
        void requestMyAccountData(String pageIndex);
    }
}
