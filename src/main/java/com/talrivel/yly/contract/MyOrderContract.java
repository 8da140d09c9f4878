/*
 * Pairs a View typed to MyOrderEntity with a Presenter that pages orders by a String and cancels
 * by an int orderId plus an int position. cancelOrderSuccess also takes an int position.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.MyOrderEntity;

/**
 * MyOrder 的 View / Presenter 契约
 */
public interface MyOrderContract {

    interface View extends BaseView<MyOrderEntity> {
        void cancelOrderSuccess(int position);
    }

    interface Presenter {
        void getMyOrderList(String currentPage);
        void cancelOrder(int orderId, int position);
    }
}
