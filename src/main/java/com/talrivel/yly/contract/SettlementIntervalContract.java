/*
 * Declares a View typed to PublicEntity and a Presenter keyed by settlementId, one of whose
 * methods is also paged by currentPage. The View's extra callback takes a BaseBean wrapping
 * InComeListBean, the same type TotalIncomeContract uses.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.PublicEntity;

/**
 * SettlementInterval 的 View / Presenter 契约
 */
public interface SettlementIntervalContract {

    interface View extends BaseView<PublicEntity> {
        void showSettlementListData(BaseBean<InComeListBean> data);
    }

    interface Presenter {
        void settlementInfoList(String settlementId, String currentPage);
        void findSettlementById(String settlementId);
    }
}
