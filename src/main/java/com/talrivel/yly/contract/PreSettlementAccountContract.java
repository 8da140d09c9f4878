/*
 * Ties a View typed to CheckAgentAccountEntity, with no callbacks of its own, to a Presenter with
 * one argument-free query method.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CheckAgentAccountEntity;

/**
 * PreSettlementAccount 的 View / Presenter 契约
 */
public interface PreSettlementAccountContract {

    interface View extends BaseView<CheckAgentAccountEntity> {
    }

    interface Presenter {
        void queryAgentUserAccount();
    }
}
