/*
 * Pairs a view that receives a VersionCheckEntity with a presenter whose only request is
 * checkVersion.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.VersionCheckEntity;

/**
 * VersionCheck 的 View / Presenter 契约
 */
public interface VersionCheckContract {

    interface View extends BaseView<VersionCheckEntity> {
    }

    interface Presenter {
        void checkVersion();
    }
}
