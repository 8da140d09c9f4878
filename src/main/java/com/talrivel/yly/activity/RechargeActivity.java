/*
 * Recharge screen where the user picks an amount, may apply a coupon, chooses Alipay or WeChat,
 * and creates an order that is handed to SureOrderActivity. The amount lives in shopData as a
 * "0-ACCOUNT-<amount>" string. initData builds it from the intent extra, and it is rebuilt
 * whenever RechargePop reports a new amount; each rebuild asks SubmitOrderPresenter for order
 * data, which comes back through showDataSuccess. A coupon chosen in OrderCouponActivity returns
 * through onActivityResult and triggers a price refresh shown by showRefreshPriceData. Pressing
 * pay creates the order, and showCreatOrderData passes the order on and finishes.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SubmitOrderContract;
import com.talrivel.yly.entity.CreatOrderEntity;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.PayAgainEnity;
import com.talrivel.yly.entity.PaySuccessEntity;
import com.talrivel.yly.entity.QueryPayTypeEntity;
import com.talrivel.yly.entity.RefreshPriceEntity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.presenter.SubmitOrderPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

//充值界面

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity>
        implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {

    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;

    /**
     * Created in getPresenter; initView and every later call use it, so getPresenter must have run
     * before initView.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * Order descriptor sent with every presenter call; for an extra of 50.0 it reads
     * "0-ACCOUNT-50.0".
     */
    private String shopData;
    private RechargePop rechargePop;
    /**
     * Coupons offered to the coupon picker; the coupon button does nothing while this is null or
     * empty.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private double price;
    private String couponName;
    private String couponCode;
    /**
     * Request code for the coupon picker; onActivityResult acts only when this code comes back
     * with result code 702.
     */
    private int REQUESTCODE = 701;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    /**
     * Starting state: the discount row is hidden, "无优惠" is shown, and Alipay is preselected so a
     * pay type is set before any tap.
     */
    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        payAlipayCkb.setChecked(true);

    }

    @Override
    protected void initData() {
        // A missing RECHARGE_PRICE extra falls back to 0, which gives "0-ACCOUNT-0.0".
        shopData = "0-ACCOUNT-" + this.getIntent().getExtras().getDouble(Constant.RECHARGE_PRICE, 0);
        submitOrderPresenter.getOrderData(shopData);
    }


    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        // The same real price fills all four price views, because no discount has been applied at
        // this point.
        this.price = entity.getEntity().getOrderPrice().getRealPrice();
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled picker or another request leaves the coupon as it
        // was; the coupon code is sent along with the current shopData.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        // Showing tv2 and commodityPrice1 switches the summary into discounted mode, with the
        // discount and the new total from the refresh.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(String.valueOf(entity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, entity.getEntity().getOrderNo());
        // WeChat is checked first, so it wins if both boxes are ticked; if neither is ticked, the
        // empty default is passed on.
        String payType = "";
        if (payWechatCkb.isChecked()) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payType = Constant.ALIPAY_TYPE;
        }

        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, entity.getEntity().getRealPrice());
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);

        // finish takes the recharge screen off the back stack, so going back from the confirmation
        // screen does not return here.
        startActivity(SureOrderActivity.class, bundle);

        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.order_back, R.id.pay_coupon_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_now_btn, R.id.recharge_change_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_coupon_btn:
                // Without coupons the button stays inert rather than opening an empty picker.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);

                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_alipay_btn:
                // These two handlers keep exactly one of the two checkboxes ticked after any tap
                // on the pay method rows.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_now_btn:
                // The check order matches showCreatOrderData, so the type used to create the order
                // is the one passed on afterwards; with no box ticked, no order is created.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", null);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", null);
                }
                break;
            case R.id.recharge_change_price:
                // The popup is anchored to the line view; the amount chosen there arrives in
                // onRechargeItemClick.
                this.rechargePop.showPopupWindow(line);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRechargeItemClick(double price) {
        // Same format as initData, e.g. picking 100.0 gives "0-ACCOUNT-100.0"; the reload goes
        // through getOrderData, which carries no coupon code.
        shopData = "0-ACCOUNT-" + price;
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void showPayAgain(PayAgainEnity enity) {

    }

    @Override
    public void showPayResult(GoToPayEntity entity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }
}
