/*
 * Pairs a View typed to PaySuccessEntity with a one-method Presenter taking five Strings. The
 * View's extra callback takes a GoToPayEntity, as SubmitOrderContract's showPayResult does.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.PaySuccessEntity;

/**
 * SureOrder 的 View / Presenter 契约
 */
public interface SureOrderContract {

    interface View extends BaseView<PaySuccessEntity> {
        void showPayResult(GoToPayEntity goToPayEntity);
    }

    interface Presenter {
        void gotoPay(String shopData, String shareCodeKey, String orderNo, String productType, String payWay);
    }
}
