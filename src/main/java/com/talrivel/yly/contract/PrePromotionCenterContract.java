/*
 * Declares a View typed to BaseBean<Integer>, with no callbacks of its own, and a Presenter of two
 * argument-free methods.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.BaseBean;

/**
 * PrePromotionCenter 的 View / Presenter 契约
 */
public interface PrePromotionCenterContract {

    interface View extends BaseView<BaseBean<Integer>> {
    }

    interface Presenter {
        void openExtension();
        void openAgentUser();
    }
}
