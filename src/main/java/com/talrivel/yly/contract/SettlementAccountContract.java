/*
 * Couples a View typed to PublicEntity with a Presenter taking a settlementType String for
 * available income and an int settlementFrom for income info. One callback takes a
 * SettlementIncomeEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;

/**
 * SettlementAccount 的 View / Presenter 契约
 */
public interface SettlementAccountContract {

    interface View extends BaseView<PublicEntity> {
        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void countAvailableIncome(String settlementType);
        void settlementIncomeInfo(int settlementFrom);
    }
}
