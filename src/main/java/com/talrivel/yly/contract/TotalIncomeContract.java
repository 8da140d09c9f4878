/*
 * Pairs a View typed to PublicEntity with a three-method Presenter for agent income.
 * queryIncomeInfoList takes agentUserId and currentPage as ints. settlementIncomeInfo has the same
 * int settlementFrom signature as in SettlementAccountContract, and both contracts share the
 * SettlementIncomeEntity callback.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;

/**
 * TotalIncome 的 View / Presenter 契约
 */
public interface TotalIncomeContract {

    interface View extends BaseView<PublicEntity> {
        void showIncomeList(BaseBean<InComeListBean> bean);
        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void queryAgentIncome();
        void queryIncomeInfoList(int agentUserId, int currentPage);
        void settlementIncomeInfo(int settlementFrom);
    }
}
