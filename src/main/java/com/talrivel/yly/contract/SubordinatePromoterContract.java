/*
 * Declares a View typed to BaseBean<AgentUserListBean>, with no callbacks of its own, and a
 * Presenter paged by agentId and currentPage Strings.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AgentUserListBean;
import com.talrivel.yly.entity.BaseBean;

/**
 * SubordinatePromoter 的 View / Presenter 契约
 */
public interface SubordinatePromoterContract {

    interface View extends BaseView<BaseBean<AgentUserListBean>> {
    }

    interface Presenter {
        void queryChildAgentUserList(String agentId, String currentPage);
    }
}
