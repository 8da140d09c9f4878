/*
 * Couples a View typed to SubmitOrderEntity with a six-method Presenter that walks through an
 * order: load order data, price it, create it, query it, list pay types and pay. Each of the six
 * View callbacks takes its own entity type, and every amount and id passes as a String.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CreatOrderEntity;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.PayAgainEnity;
import com.talrivel.yly.entity.PaySuccessEntity;
import com.talrivel.yly.entity.QueryPayTypeEntity;
import com.talrivel.yly.entity.RefreshPriceEntity;
import com.talrivel.yly.entity.SubmitOrderEntity;

/**
 * SubmitOrder 的 View / Presenter 契约
 */
public interface SubmitOrderContract {

    interface View extends BaseView<SubmitOrderEntity> {
        void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity);
        void showCreatOrderData(CreatOrderEntity creatOrderEntity);
        void showPayAgain(PayAgainEnity payAgainEnity);
        void showPayType(QueryPayTypeEntity queryPayTypeEntity);
        void showPayResult(GoToPayEntity goToPayEntity);
        void showPaySuccess(PaySuccessEntity paySuccessEntity);
    }

    interface Presenter {
        void getOrderData(String shopData);
        /**
         * Takes the same shopData, activity and disCode as createAppOrder, which adds allPrice in
         * front.
         */
        void getCommodityPrice(String shopData, String activity, String disCode);
        void createAppOrder(String allPrice, String shopData, String activity, String disCode);
        void queryOrderData(String orderId);
        void queryPayTypeList();
        /**
         * Takes totalPrice, shareKey, orderNo, orderType and payType in this order;
         * SureOrderContract's gotoPay uses a different five-String order.
         */
        void gotoPay(String totalPrice, String shareKey, String orderNo, String orderType, String payType);
    }
}
