package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AdvisoryEntity;

/**
 * Advisory 的 View / Presenter 契约
 */
public interface AdvisoryContract {

    /**
     * Pairs an AdvisoryEntity-typed BaseView with a Presenter, and neither adds a method.
     */
    interface View extends BaseView<AdvisoryEntity> {
    }

    interface Presenter {
    }
}
