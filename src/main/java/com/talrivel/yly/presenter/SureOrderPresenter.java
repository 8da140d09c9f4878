/*
 * Submits an order for payment by reading the stored user id, staging the order fields in
 * ParameterUtils, signing them and passing the same values to SubmitOrderModel.gotoPay. The reply
 * comes back through the RxJava subscription handed to addSubscription. Either consumer moves the
 * view from loading back to content before it shows the payment result or an error message.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SureOrderContract;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.model.SubmitOrderModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * function:确认支付
 */

public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {
    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;
    private SubmitOrderModel submitOrderModel;


    public SureOrderPresenter(Context context) {
        this.mContext = context;
        this.submitOrderModel = new SubmitOrderModel();
    }


    @Override
    public void gotoPay(String shopData, String shareCodeKey, String orderNo, String productType, String payWay) {
        // The user id is stored as an int in preferences and is sent as its decimal string, both
        // in the signed parameters and to the model call.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Both the success consumer and the error consumer clear this loading view with
        // showContentView.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        if (!TextUtils.isEmpty(orderNo)) {//分享进入带参数
            ParameterUtils.putParams("shareKey", shareCodeKey);
        }
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("orderType", productType);
        ParameterUtils.putParams("payType", payWay);
        // The client marker is written twice, once into the signed map and once as the literal
        // last argument to gotoPay, so the two strings have to be kept the same.
        ParameterUtils.putParams("payFormClient", "ANDROID");
        // The signature and the timestamp below are both taken from this one map, so they describe
        // the same staged parameters.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, shopData, shareCodeKey, orderNo, productType, payWay, "ANDROID")
                .subscribe(new Consumer<GoToPayEntity>() {
                    @Override
                    public void accept(GoToPayEntity goToPayEntity) throws Exception {
                        mView.showContentView();
                        // A reply is passed on as a result only when isSuccess is true; otherwise
                        // the server message is shown as an error.
                        if (goToPayEntity.isSuccess()) {
                            mView.showPayResult(goToPayEntity);
                        } else {
                            mView.showDataError(goToPayEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showContentView();
                        mView.showDataError(throwable.getMessage());
                    }
                }));
    }
}
