/*
 * Pairs a View typed to SettlementListEntity, with no callbacks of its own, with a Presenter paged
 * by agentId and currentPage Strings.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.SettlementListEntity;

/**
 * SettlementCenter 的 View / Presenter 契约
 */
public interface SettlementCenterContract {

    interface View extends BaseView<SettlementListEntity> {
    }

    interface Presenter {
        void querySettlementList(String agentId, String currentPage);
    }
}
