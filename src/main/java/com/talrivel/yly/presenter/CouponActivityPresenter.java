/*
 * Fetches a user's coupon list and claims coupons for the coupon screen, turning each server
 * response into view calls and toasts. Both requests fill the static ParameterUtils parameters,
 * sign them, and send the signature along with the timestamp read back from the same map; each
 * subscription is registered through addSubscription.
 */
package com.talrivel.yly.presenter;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CouponActivityContract;
import com.talrivel.yly.model.CouponActivityModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.ToastUtil;

import java.util.TreeMap;

public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.View> implements CouponActivityContract.Presenter {
    private CouponActivityModel couponActivityModel;

    public CouponActivityPresenter() {
        couponActivityModel = new CouponActivityModel();
    }

    @Override
    public void getCouponList(String userId) {

        // The parameters live in shared static state, so they are reset before this request's keys
        // go in; the resulting map feeds both the signature and the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(couponActivityModel.getUsersCouponList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A successful response with a null or empty list is handled like a
                        // failure: the view is told loading ended and the server message is
                        // toasted.
                        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                            mView.showCouponData(entity.getEntity());
                        } else {
                            mView.applyResult();
                            ToastUtil.showShort(entity.getMessage());
                        }
                    } else {
                        mView.applyResult();
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, e -> {
                    // Errors only end loading and show no message.
                    mView.applyResult();
                }));
    }

    @Override
    public void takeCourseCoupon(String userId, String couponIds,boolean success) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(couponActivityModel.takeCourseCoupon(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, couponIds)
                .subscribe(entity -> {
                    // The content view is restored before the result is checked, so the loading
                    // view shown above ends on success and failure alike.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.takeCouponSuccess(success);
                        ToastUtil.showShort(entity.getMessage());
                    }else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, error -> {
                    mView.showContentView();
                    // Uses toString when the throwable's message is null.
                    ToastUtil.showShort(error.getMessage() != null ? error.getMessage() : error.toString());
                }));
    }
}
