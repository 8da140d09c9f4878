/*
 * Loads one order's details for the signed-in user and passes the order's coupon and course data
 * to the view. The request is signed over the static ParameterUtils map holding userId and
 * orderId. showContentView runs on every response and on every error before anything else happens.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.OrderDetailContract;
import com.talrivel.yly.model.OrderDetailModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    private OrderDetailModel orderDetailModel = new OrderDetailModel();
    private Context mContext;

    public OrderDetailPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getOrderInfoActivity(String orderId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderId", orderId);
        // The map is a raw TreeMap, hence the String cast on the timestamp read from it.
        TreeMap paramsMap = ParameterUtils.getParamsMap();

        addSubscription(orderDetailModel
                .getOrderInfoActivity(Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(paramsMap),
                        (String) paramsMap.get(Constant.TIME_STAMP), userId, orderId)
                .subscribe(entity -> {
                    // The content view is shown before the success check, so a failed response
                    // still shows the content view, with nothing set.
                    this.mView.showContentView();
                    if (entity.isSuccess()) {
                        // Coupon and course are each passed on only when they are non-null and
                        // non-empty. An order with a coupon but no course calls only
                        // setOrderCoupon.
                        if (entity.getEntity().getCoupon() != null && !entity.getEntity().getCoupon().isEmpty()) {
                            this.mView.setOrderCoupon(entity.getEntity().getCoupon());
                        }
                        if (entity.getEntity().getCourse() != null && !entity.getEntity().getCourse().isEmpty()) {
                            this.mView.setOrderCourse(entity.getEntity().getCourse());
                        }
                    }
                },
                        e -> {
                                // A request error is only logged, and the content view is restored
                                // without any message.
                                Log.i("wtf", "throwable:"+ e.getMessage());
                                this.mView.showContentView();
                        }));
    }

}
