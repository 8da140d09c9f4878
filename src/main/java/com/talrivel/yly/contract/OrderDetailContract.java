/*
 * Couples a View typed to OrderDetailEntity with a Presenter taking an orderId. The View's two
 * extra callbacks both take Lists of the same nested NameBean type, one named for coupons and one
 * for courses.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.OrderDetailEntity;
import java.util.List;

/**
 * OrderDetail 的 View / Presenter 契约
 */
public interface OrderDetailContract {

    interface View extends BaseView<OrderDetailEntity> {
        void setOrderCoupon(List<OrderDetailEntity.EntityBean.NameBean> coupon);
        void setOrderCourse(List<OrderDetailEntity.EntityBean.NameBean> course);
    }

    interface Presenter {
        void getOrderInfoActivity(String orderId);
    }
}
