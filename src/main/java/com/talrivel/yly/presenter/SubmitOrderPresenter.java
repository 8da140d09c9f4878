/*
 * Drives the order screen. The flow fetches the order contents, recalculates the price when an
 * activity or coupon code changes, creates the order, lists the payment types and finally requests
 * payment data, and can re-query an existing order for repayment. Every request resets the shared
 * ParameterUtils store, puts the fields that must be signed, and sends the signature plus the
 * map's timestamp alongside the same values as model arguments. Results go to view callbacks. Most
 * error paths call showContentView so the screen leaves its loading state; getOrderData instead
 * shows a retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SubmitOrderContract;
import com.talrivel.yly.entity.CreatOrderEntity;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.QueryPayTypeEntity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.model.SubmitOrderModel;
import com.talrivel.yly.model.SureOrderModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * Each public method maps to one server call; the view is expected to call them in order-flow
 * sequence, since createAppOrder yields the order that gotoPay and queryOrderData refer to.
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {
    private Context mContext;
    private SubmitOrderModel submitOrderModel;
    /**
     * Created alongside submitOrderModel but not used by any method here.
     */
    private SureOrderModel sureOrderModel;

    public SubmitOrderPresenter(Context context) {
        mContext = context;
        submitOrderModel = new SubmitOrderModel();
        sureOrderModel = new SureOrderModel();
    }

    @Override
    public void getOrderData(String shopData) {
        // The stored int user id becomes a String; an unset preference still yields some numeric
        // string that is sent as is.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        String orderType = "";
        // orderType is chosen by substring search, and COMMON is checked first. A shopData
        // containing only ACCOUNT gives ACCOUNT, one containing both words gives COMMON, and one
        // containing neither falls back to COMMON.
        if (shopData.contains("COMMON")) {
            orderType = "COMMON";
        } else if (shopData.contains("ACCOUNT")) {
            orderType = "ACCOUNT";
        } else {
            orderType = "COMMON";
        }
        // Resetting clears the statically shared parameters so keys from an earlier request, such
        // as couponCode, are not folded into this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("shopData", shopData);
        // The fixed type value 1 is both signed here and passed to the model as the last argument,
        // keeping the signed and sent values equal.
        ParameterUtils.putParams("type", "1");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The argument order must match the model's signature: auth code, sign, timestamp, then
        // userId, orderType, shopData and type.
        addSubscription(submitOrderModel.getOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, orderType, shopData, "1")
                .subscribe(new Consumer<SubmitOrderEntity>() {
                    @Override
                    public void accept(SubmitOrderEntity submitOrderEntity) throws Exception {
                        // A server-side failure only reports the message, while a transport or
                        // parsing error also offers a retry view.
                        if (submitOrderEntity.isSuccess()) {
                            mView.showDataSuccess(submitOrderEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(submitOrderEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取订单数据异常:" + throwable.getMessage());
                        // The user sees a generic message here; the actual throwable text is only
                        // logged.
                        mView.showDataError("服务器开小差了~~~");
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void getCommodityPrice(String shopData, String activity, String disCode) {
        // Price refresh rebuilds the same base fields as getOrderData, but adds optional activity
        // and coupon keys instead of the type field.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        String orderType = "";
        if (shopData.contains("COMMON")) {
            orderType = "COMMON";
        } else if (shopData.contains("ACCOUNT")) {
            orderType = "ACCOUNT";
        } else {
            orderType = "COMMON";
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("shopData", shopData);
        // A null activity or coupon code is left out of the signed map, but the model still
        // receives the null argument, so signing and sending stay consistent only if the model
        // omits nulls too.
        if (activity != null) {
            ParameterUtils.putParams("activityId", activity);
        }
        if (disCode != null) {
            ParameterUtils.putParams("couponCode", disCode);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // On success the view gets the recalculated price; with activity and disCode both null
        // this is the plain price for the shopData.
        addSubscription(submitOrderModel.getCommodityPrice(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, orderType, shopData, activity, disCode)
                .subscribe(commodityPriceEntity -> {
                    if (commodityPriceEntity.isSuccess()) {
                        mView.showRefreshPriceData(commodityPriceEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(commodityPriceEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("获取页面价格异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取页面价格异常:" + throwable.getMessage());
                    // Even on error the content view is shown, so the screen does not stay on a
                    // loading overlay after a failed price refresh.
                    mView.showContentView();
                }));
    }


    @Override
    public void createAppOrder(String allPrice, String shopData, String activity, String disCode) {
        //创建订单
        String userIdKey = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The loading view goes up before the request; both callbacks call showContentView to take
        // it down again.
        mView.showLoadingView();
        String orderType = "";
        if (shopData.contains("COMMON")) {
            orderType = "COMMON";
        } else if (shopData.contains("ACCOUNT")) {
            orderType = "ACCOUNT";
        } else {
            orderType = "COMMON";
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userIdKey);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("shopData", shopData);
        // allPrice is signed under the payType key, and the same value is passed to the model as
        // the fifth argument.
        ParameterUtils.putParams("payType", allPrice);
        if (activity != null) {
            ParameterUtils.putParams("activityId", activity);
        }
        if (disCode != null) {
            ParameterUtils.putParams("couponCode", disCode);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The trailing 1 is passed to the model but is not among the signed parameters built
        // above.
        addSubscription(submitOrderModel.createAppOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userIdKey, allPrice, orderType, shopData, activity, disCode, "1")
                .subscribe(new Consumer<CreatOrderEntity>() {
                    @Override
                    public void accept(CreatOrderEntity entity) throws Exception {
                        // showContentView runs before the success check, so the loading view is
                        // cleared whatever the server answers.
                        mView.showContentView();
                        if (entity.isSuccess()) {
                            mView.showCreatOrderData(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable text is appended so the view can show the cause of the
                        // order creation failure.
                        mView.showDataError("提交订单异常:" + throwable.getMessage());
                        Log.e("zqerror", "提交订单异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void queryOrderData(String orderId) {
        // Only orderId is signed; showPayAgain is meant to let the view restart payment for an
        // existing order.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderId", orderId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.queryOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), orderId)
                .subscribe(enity -> {
                    if (enity.isSuccess()) {
                        mView.showPayAgain(enity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(enity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("查询订单信息异常:" + throwable.getMessage());
                    Log.e("zqerror", "查询订单信息异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    @Override
    public void queryPayTypeList() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.queryPayTypeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<QueryPayTypeEntity>() {
                    @Override
                    public void accept(QueryPayTypeEntity entity) throws Exception {
                        // The content view is cleared first, so both outcomes leave the loading
                        // state.
                        mView.showContentView();
                        if (entity.isSuccess()) {
                            mView.showPayType(entity);
                        } else {
                            // A failed response does not show the server message; the view gets
                            // the fixed Constant.ONLY_ACCOUNT text instead.
                            mView.showDataError(Constant.ONLY_ACCOUNT);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取支付类型异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取支付类型异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }


    @Override
    public void gotoPay(String totalPrice, String shareKey, String orderNo, String orderType, String payType) {
        // Builds the payment request from values the view already holds, such as the order number
        // from an earlier order call.
        String userIdKey = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userIdKey);
        // totalPrice is signed under the shopData key, and the same value is passed to the model
        // in the matching position.
        ParameterUtils.putParams("shopData", totalPrice);
        // shareKey is optional: it is signed only when present, while the model always receives
        // it.
        if (shareKey != null) {
            ParameterUtils.putParams("shareKey", shareKey);
        }
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("payType", payType);
        // The client marker ANDROID is both signed here and passed as the final model argument.
        ParameterUtils.putParams("payFormClient", "ANDROID");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userIdKey, totalPrice, shareKey, orderNo, orderType, payType, "ANDROID")
                .subscribe(new Consumer<GoToPayEntity>() {
                    @Override
                    public void accept(GoToPayEntity entity) throws Exception {
                        // Only a successful response reaches showPayResult; the content view is
                        // shown there, or in the throwable callback.
                        if (entity.isSuccess()) {
                            mView.showPayResult(entity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取支付信息异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取支付信息异常:" + throwable.getMessage());
                        // The content view is restored after a payment error so the user can retry
                        // from the order screen.
                        mView.showContentView();
                    }
                }));
    }
}
