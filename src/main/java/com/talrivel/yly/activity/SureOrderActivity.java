/*
 * Shows a confirmation screen for an order that already has a number, fills it from the launching
 * intent, and lets the user pay again or leave. The pay button, or choice 2 in either exit popup,
 * calls the presenter's gotoPay. Its answer reaches showPayResult, which picks WeChat, Alipay or
 * account balance by payType. Each success path, whether presenter callback, Alipay or WeChat
 * callback, or the sticky Message event, ends in ToPaySuccessActivity, which forwards the stored
 * fields and closes this screen. initData must run before any click or key handler, since they all
 * call equals on orderType, which it reads.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.alipay.tools.AliPayTools;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SureOrderContract;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.PaySuccessEntity;
import com.talrivel.yly.presenter.SureOrderPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.widget.ExitOrderPop;
import com.talrivel.yly.widget.ExitRechargePop;
import com.talrivel.yly.wxapi.WechatPay;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SureOrderActivity extends BaseActivity<SureOrderPresenter, PaySuccessEntity> implements SureOrderContract.View, ExitOrderPop.OnOrderExitClickListener,
        AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack, ExitRechargePop.OnRechargeExitClickListener {

    @BindView(R.id.sure_order_num)
    TextView sureOrderNum;
    @BindView(R.id.sure_order_price)
    TextView sureOrderPrice;
    @BindView(R.id.sure_account_price)
    TextView sureAccountPrice;
    @BindView(R.id.sure_still_price)
    TextView sureStillPrice;
    @BindView(R.id.sure_account_layout)
    LinearLayout sureAccountLayout;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;

    /**
     * Assigned in getPresenter; initData uses it straight away, so it relies on getPresenter
     * having run first.
     */
    private SureOrderPresenter sureOrderPresenter;
    /**
     * useNum, courseType and courseNum are read only for common orders; on recharge orders they
     * stay 0 or null and are forwarded that way.
     */
    private int useNum;
    private ExitOrderPop exitOrderPop;
    private String orderNo;
    private String shopData;
    /**
     * -1 when the price extra is missing, which then shows as "-1.0".
     */
    private double realPrice;
    private String classId;
    private String payType;
    private String orderType;
    private String wechatInfo;
    private ExitRechargePop exitRechargePop;
    private String courseType;
    private int courseNum;

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected View injectTarget() {
        // The pay-now button is handed to the base class as its inject target.
        return findViewById(R.id.order_pay_now);
    }

    @Override
    public SureOrderPresenter getPresenter() {
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
    }

    @Override
    protected void initData() {
        sureOrderPresenter.attachView(this, this);
        exitOrderPop = new ExitOrderPop(this);
        exitOrderPop.setOnExamExitClickListener(this);
        exitRechargePop = new ExitRechargePop(this);
        exitRechargePop.setOnExamExitClickListener(this);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        // payType must be present, since equals is called on it; a value matching none of the
        // three leaves the label with its layout text.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_account_way));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_alipay));
        }
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // The order type decides which extras are read; an unknown type reads none, leaving
        // orderNo and shopData null for later gotoPay calls.
        if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
            commonOrderEvent();
        } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
            accountOrderEvent();
        }
    }

    /**
     * 账户充值方式
     */
    private void accountOrderEvent() {
        // A recharge has no balance to deduct, so the balance row is hidden and the still-to-pay
        // price equals the order price, e.g. 50.0 shows as "50.0" twice.
        sureAccountLayout.setVisibility(View.GONE);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
    }

    /**
     * 普通购买方式
     */
    private void commonOrderEvent() {
        // The balance arrives as a ready-made string and is shown as it is, without parsing.
        String stringExtra = getIntent().getStringExtra(Constant.ACCOUNT_BANLANCE);
        sureAccountPrice.setText(stringExtra);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        // -1 marks a missing course count or use count; it is passed on unchanged to the success
        // screen.
        courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
        useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
    }

    @Override
    public void showDataSuccess(PaySuccessEntity t) {
        //支付完成
        ToPaySuccessActivity();
    }

    /**
     * Packs the order state into a bundle for PaySuccessActivity and then calls finish, so back
     * from the success screen does not return here.
     */
    private void ToPaySuccessActivity() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @OnClick({R.id.my_order_back, R.id.order_pay_now})
    public void onViewClicked(View view) {
        // Both buttons branch on orderType: back picks the exit popup that matches the order kind,
        // and pay resubmits with the matching type constant.
        switch (view.getId()) {
            case R.id.my_order_back:
                //返回
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    //商品的订单
                    exitOrderPop.showPopupWindow();
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    //充值方式的订单
                    exitRechargePop.showPopupWindow();
                }

                break;
            case R.id.order_pay_now:
                //在次支付
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    // Results come back through showPayResult, or through showDataError, which
                    // only toasts.
                    sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_COMMON_TYPE, payType);
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        // WeChat and Alipay hand the user to an SDK and wait for a callback; account-balance
        // payment is taken as done once the presenter answers.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            LinkedHashMap<String, String> weixinInfo = goToPayEntity.getWeixinInfo();
            // init must come before getInstance, which doPay is called on.
            WechatPay.init(this, "YOUR_WECHAT_APP_ID");
            WechatPay.getInstance().doPay(weixinInfo, this);
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            ToPaySuccessActivity();
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            // The Alipay order string from the server is kept in orderInfo and passed with this
            // activity as the result listener.
            orderInfo = goToPayEntity.getOrderInfo();
            Log.i("alipay", "点击支付!");
            AliPayTools.aliPay(this, orderInfo, this);
        }
    }

    /**
     * Written only in showPayResult, just before it is passed to AliPayTools.
     */
    private String orderInfo;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                exitOrderPop.showPopupWindow();
            } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                //充值方式的订单
                exitRechargePop.showPopupWindow();
            }
        }
        return false;
    }

    /**
     * Type 1 leaves the screen; type 2 submits payment again, with null as the second argument
     * where the pay button passes an empty string.
     */
    @Override
    public void onOrderExitClick(int type) {
        switch (type) {
            case 1:
                finish();
                break;
            case 2:
                //提交
                sureOrderPresenter.gotoPay(shopData, null, orderNo, Constant.ORDER_COMMON_TYPE, payType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRechargeExitClick(int type) {
        switch (type) {
            case 1:
                finish();
                break;
            case 2:
                //提交
                sureOrderPresenter.gotoPay(shopData, null, orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAlipaySuccess(String resultStatus) {
        Log.i("alipay", "支付成功!---" + resultStatus);
        ToPaySuccessActivity();
    }

    @Override
    public void onAlipayError(String resultStatus) {
        // Only logged, so after a failed Alipay payment the user stays here and can press pay
        // again.
        Log.i("alipay", "支付失败!---" + resultStatus);
    }

    @Override
    public void applyResult() {
    }


    /**
     * Being sticky, this also receives the last Message posted as sticky before the subscription;
     * only what == 121 leads to the success screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void wechatPayEvent(Message message) {
        if (message.what == 121) {
            ToPaySuccessActivity();
        } else {
        }
    }

    @Override
    public void onWechatPaySuccess() {
        ToPaySuccessActivity();
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int errStr) {
        showShortToast("支付失败");
        Log.i("wechat", "支付失败!---" + errStr);
    }

    @Override
    public void onWechatPayCancel() {
        showShortToast("取消支付");
        Log.i("wechat", "支付取消!---");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitOrderPop != null) {
            exitOrderPop.dismiss();
        }
        if (exitRechargePop != null) {
            exitRechargePop.dismiss();
        }
    }
}
