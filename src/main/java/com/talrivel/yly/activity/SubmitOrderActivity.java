/*
 * Prices and pays for an order, either a new purchase described by intent extras or an unpaid
 * order paid again by its order number. initData asks for the enabled payment channels, then
 * builds shopData and calls getOrderData, or calls queryOrderData for a pay-again order. Presenter
 * callbacks chain the steps: showDataSuccess asks for prices, showRefreshPriceData or showPayAgain
 * set price and pick a default payment box, and coupon or activity choices made in other screens
 * return through onActivityResult to trigger a new price request. The pay button calls
 * createAppOrder for a new order, or gotoPay for a pay-again order, whose result showPayResult
 * hands to WeChat, balance or Alipay. Fields such as shopData, orderNo, price, balance and payType
 * carry state between these callbacks, and the isToCoupon/isToActivity flags stop onRestart from
 * reloading over a coupon or activity the user just chose.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.SubmitChildOrderAdapter;
import com.talrivel.yly.adapter.SubmitPackageOrderAdapter;
import com.talrivel.yly.alipay.tools.AliPayTools;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SubmitOrderContract;
import com.talrivel.yly.entity.CreatOrderEntity;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.MyOrderEntity;
import com.talrivel.yly.entity.PayAgainEnity;
import com.talrivel.yly.entity.PaySuccessEntity;
import com.talrivel.yly.entity.QueryPayTypeEntity;
import com.talrivel.yly.entity.RefreshPriceEntity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.presenter.SubmitOrderPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.MathUtils;
import com.talrivel.yly.widget.RechargePop;
import com.talrivel.yly.wxapi.WechatPay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 提交订单页
 */

public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter,
        SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister, AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack {

    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;
    @BindView(R.id.member_price)
    TextView memberPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;

    /**
     * Null until showDataSuccess sees a non-null list; the coupon button opens the picker only
     * when this is non-null and non-empty.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private SubmitOrderPresenter submitOrderPresenter;
    private String shopData;
    private RechargePop rechargePop;
    /**
     * Filled the same way as couponCodeList and gates the activity picker the same way.
     */
    private List<SubmitOrderEntity.EntityBean.ActivityBean> activityList;
    /**
     * Stays 0 until showDataSuccess or showPayAgain reads the user account; compared with price to
     * choose between the recharge popup and paying from balance.
     */
    private double balance;//余额
    private int memberId;
    /**
     * Null until a coupon is picked in onActivityResult; passed unchanged to every later price
     * request and to createAppOrder.
     */
    private String couponCode;
    /**
     * 0 while no activity is chosen; onActivityResult turns 0 into null for the price request, but
     * createAppOrder always receives String.valueOf, so "0" is sent when none was picked.
     */
    private long activityId;
    private String couponName;
    private String activityName;
    private String orderName;
    /**
     * Only showPayAgain assigns it; it is forwarded to gotoPay and to the success screen.
     */
    private String orderType;
    /**
     * Comes from the intent in the pay-again flow and is then replaced by showPayAgain, or comes
     * from the createAppOrder response for a new order.
     */
    private String orderNo;
    /**
     * Set when the pay button is handled or in showPayResult, then carried to the success screen.
     */
    private String payType;
    /**
     * The amount due including freight, set by showRefreshPriceData or showPayAgain; compared
     * against balance when paying.
     */
    private double price;
    private double realPrice;
    private int courseId;
    private int examId;
    private boolean isPayAgain;
    private List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> childOrderData = new ArrayList<>();
    private List<RefreshPriceEntity.EntityBean.ShopVoListBean> packageDatas = new ArrayList<>();
    /**
     * Set just before the coupon or activity picker opens, so onRestart keeps the current
     * selection instead of reloading the order.
     */
    private boolean isToCoupon;
    private boolean isToActivity;
    /**
     * Request codes for the two pickers; onActivityResult pairs them with the result codes 702 and
     * 602.
     */
    private int REQUESTCODE = 701;
    private int ACREQUESTCODE = 601;
    private double freightPrice;
    private int questionId;
    /**
     * Both stay false until showPayType sees "on"; the default-method choice after a price update
     * reads them.
     */
    private boolean canAlipay;
    private boolean canWechat;
    private String courseType;
    private int courseNum;
    private int attendId;
    private String classId;
    private int useNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // The presenter is also stored in a field, because initView and every later step use
        // submitOrderPresenter directly.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        // The discount row starts in its no-discount state until a price callback reports a
        // yhPrice above 0.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        // One popup is created and reused by the recharge row and by the pay button when the
        // balance is short; its item clicks come back to onRechargeItemClick.
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
    }

    @Override
    protected void initData() {
        // Picks the branch below: a pay-again order loads an existing order by number, otherwise a
        // new order is described from intent extras.
        isPayAgain = getIntent().getBooleanExtra(Constant.IS_PAY_AGAIN, false);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        // Runs in both branches; its result only reveals the Alipay and WeChat rows and sets
        // canAlipay/canWechat.
        submitOrderPresenter.queryPayTypeList();
        showLoadingView();

        //重新支付
        if (isPayAgain) {
            singleRl.setVisibility(View.GONE);
            againPayRecyclerView.setVisibility(View.VISIBLE);
            submitOrderTitle.setText("重新支付订单");

            againPayRecyclerView.setLayoutManager
                    (new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            // 禁止滚动
                            return false;
                        }
                    });
            orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
            // Replaces the empty default list with the order lines passed by the caller; the cast
            // expects a List of OrderDetailsListBean.
            childOrderData = (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) getIntent().getSerializableExtra(Constant.ORDER_CHILD_DATA_KEY);
            // Coupon and activity pickers are hidden for an existing order; its prices come from
            // showPayAgain.
            payCouponBtn.setVisibility(View.GONE);
            payActivityBtn.setVisibility(View.GONE);
            commodityName.setText(orderName);
            SubmitChildOrderAdapter adapter = new SubmitChildOrderAdapter
                    (R.layout.item_submit_child_order, childOrderData);
            againPayRecyclerView.setAdapter(adapter);
            // The answer arrives in showPayAgain, which also rebuilds shopData from the order's
            // lines.
            submitOrderPresenter.queryOrderData(orderNo);
        } else {
            // For example, a non-package course with id 12 gives "12-" + type + "-1"; the answer
            // to getOrderData arrives in showDataSuccess.
            shopData = handleData(getIntent().getStringExtra(Constant.ORDER_TYPE_KEY));
            Log.i("tag", shopData);
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from any other screen, such as recharge, clears every payment box and reloads
        // the order so the new balance is read. Returning from a picker only resets the flags,
        // keeping the coupon or activity just applied.
        if (!isToCoupon && !isToActivity) {
            payAccountCkb.setChecked(false);
            payAlipayCkb.setChecked(false);
            payWechatCkb.setChecked(false);
            submitOrderPresenter.getOrderData(shopData);
        } else {
            isToCoupon = false;
            isToActivity = false;
        }
    }

    /**
     * Encodes the purchase as "id-type-quantity", with quantity fixed at 1 except for packages. As
     * it goes it stores ids, courseType, courseNum and useNum, which are later passed to the
     * success and confirm screens. type must not be null because equals is called on it; an
     * unmatched type returns an empty string.
     */
    private String handleData(String type) {
        StringBuilder sb = new StringBuilder();
        //处理是哪个类型的订单
        if (type.equals(Constant.ORDER_COURSE)) {
            //这里是课程页面下单
            courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            // A package course uses the courseDatas extra as-is, with no type or quantity
            // appended; courseType must be non-null here.
            if (courseType.equals("PACKAGE")) {
                //如果是套餐
                sb.append(getIntent().getStringExtra("courseDatas"));
            } else {
                sb.append(courseId).append("-").append(type).append("-").append("1");
            }
            Log.i("tag", courseType + "   shopData:" + sb.toString());
            // Both default to -1 when the extra is absent and are only forwarded to the next
            // screens.
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
        } else if (type.equals(Constant.ORDER_EXAM)) {
            //考试订单下单
            examId = getIntent().getIntExtra(Constant.EXAM_TRUE_ID, -1);
            sb.append(examId).append("-").append(type).append("-").append("1");
        } else if (type.equals(Constant.ORDER_MEMBER)) {
            //会员订单
            memberId = getIntent().getIntExtra(Constant.MEMBER_ID_KEY, -1);
            sb.append(memberId).append("-").append(type).append("-").append("1");
        } else if (type.equals(Constant.ORDER_QA)) {
            //问答订单
            questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
            sb.append(questionId).append("-").append(type).append("-").append("1");
        } else if (type.equals(Constant.ORDER_ATTEND)) {
            //听课订单
            attendId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
            sb.append(attendId).append("-").append(type).append("-").append("1");
        }

        return sb.toString();
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        // Assumes the shop list has at least one entry and shows the first shop's name.
        String shopName = submitOrderEntity.getEntity().getShopVoList().get(0).getShopName();
        commodityName.setText(shopName);
        // The coupon label changes only when the list has entries; otherwise it keeps its layout
        // text.
        if (submitOrderEntity.getEntity().getCouponCodeList() != null) {
            couponCodeList = submitOrderEntity.getEntity().getCouponCodeList();
            if (couponCodeList.size() != 0) {
                hasCoupon.setText("有" + couponCodeList.size() + "张可用");
                hasCoupon.setTextColor(getResources().getColor(R.color.col_f40002));
            }
        }
        if (submitOrderEntity.getEntity().getActivityList() != null) {
            activityList = submitOrderEntity.getEntity().getActivityList();
            if (activityList.size() != 0) {
                hasActivity.setText("选择优惠活动");
                hasActivity.setTextColor(getResources().getColor(R.color.col_3e83e5));
            }
        }
        // The member discount row appears only for a non-zero member saving, shown as "-¥" plus
        // the value.
        if (submitOrderEntity.getEntity().getOrderPrice().getMemberSubPrice() != 0) {
            memberLayout.setVisibility(View.VISIBLE);
            memberPrice.setText(String.format("-¥%s", submitOrderEntity.getEntity().getOrderPrice().getMemberSubPrice()));
        }
        // When userAccount is null, balance keeps whatever value it already had.
        if (submitOrderEntity.getEntity().getUserAccount() != null) {
            balance = submitOrderEntity.getEntity().getUserAccount().getBalance();
        }
        Log.i("tag", "getCommodityPrice:::::" + shopData.toString());
        // Asks for prices with no activity and no coupon; the answer lands in
        // showRefreshPriceData.
        submitOrderPresenter.getCommodityPrice(shopData.toString(), null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the paired codes count: request 701 with result 702 from the coupon picker, and
        // request 601 with result 602 from the activity picker; data is read without a null check.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            hasCoupon.setText(couponName);
            // Keeps any chosen activity while applying the coupon, for example activity 5 is sent
            // as "5", while 0 is sent as null.
            submitOrderPresenter.getCommodityPrice(shopData, activityId == 0 ? null : String.valueOf(activityId), couponCode);
        }
        if (resultCode == 602 && requestCode == ACREQUESTCODE) {
            activityName = data.getStringExtra(Constant.ACTIVITY_NAME);
            hasActivity.setText(activityName);
            // A missing extra gives -1, which is sent to the price request as "-1".
            activityId = data.getLongExtra(Constant.ACTIVITY_ID, -1);
            // The current couponCode goes along, so a coupon and an activity apply together.
            submitOrderPresenter.getCommodityPrice(shopData, String.valueOf(activityId), couponCode);
        }
    }

    @Override
    public void showDataError(String error) {
        // The logout message opens the logout dialog; ONLY_ACCOUNT hides the Alipay and WeChat
        // rows so only balance payment stays; any other message is shown as a toast.
        if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else if (error.equals(Constant.ONLY_ACCOUNT)) {
            payAlipayBtn.setVisibility(View.GONE);
            payWechatBtn.setVisibility(View.GONE);
        } else {
            showShortToast(error);
        }
    }

    @OnClick({R.id.order_back, R.id.pay_coupon_btn, R.id.pay_activity_btn, R.id.pay_account_recharge_btn, R.id.pay_now_btn,R.id.pay_wechat_btn,R.id.pay_alipay_btn,R.id.pay_account_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_coupon_btn://去优惠券页面
                // The picker opens only when there is something to choose; the flag is set before
                // launching so onRestart skips the reload.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    isToCoupon = true;
                    Bundle bundle = new Bundle();
                    // The cast relies on the list object being Serializable so it can travel in
                    // the Bundle.
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_activity_btn://去优惠活动页面
                if (activityList != null && activityList.size() != 0) {
                    isToActivity = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_ACTIVITY_DATA, (Serializable) activityList);
                    startActivityForResult(ACActivity.class, bundle, ACREQUESTCODE);
                }
                break;
            case R.id.pay_account_recharge_btn://充值
                rechargePop.showPopupWindow(line);
                break;
            case R.id.pay_now_btn:
                // Checks run in order: balance selected but short opens the recharge popup,
                // balance selected and enough pays from balance, then WeChat, then Alipay. If no
                // box is checked nothing happens. For example, price 50.0 with balance 30.0 opens
                // the popup, and with balance 80.0 it pays by balance.
                if (isPayAgain) {
                    if (price > balance && payAccountCkb.isChecked()) {
                        rechargePop.showPopupWindow(line);
                    } else if (price <= balance && payAccountCkb.isChecked()) {
                        payType = Constant.ACCOUNT_TYPE;
                        // A pay-again order already exists, so gotoPay is sent its orderNo and
                        // orderType and the answer goes to showPayResult.
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else if (payWechatCkb.isChecked()) {
                        payType = Constant.WEIXIN_TYPE;
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else if (payAlipayCkb.isChecked()) {
                        payType = Constant.ALIPAY_TYPE;
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    }
                } else {
                    if (price > balance && payAccountCkb.isChecked()) {
                        rechargePop.showPopupWindow(line);
                    } else if (price <= balance && payAccountCkb.isChecked()) {
                        // A new order is created first; the presenter answers in
                        // showCreatOrderData.
                        submitOrderPresenter.createAppOrder(Constant.ACCOUNT_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = Constant.ACCOUNT_TYPE;
                    } else if (payWechatCkb.isChecked()) {
                        submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = Constant.WEIXIN_TYPE;
                    } else if (payAlipayCkb.isChecked()) {
                        submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = Constant.ALIPAY_TYPE;
                    }
                }
                break;
            case R.id.pay_account_btn:
                // These three rows make the checkboxes act as a single choice by unchecking the
                // other two.
                payAccountCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAccountCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAccountCkb.setChecked(false);
                break;
        }
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        //多个商品时用列表展示
        if (refreshPriceEntity.getEntity().getShopVoList().size() > 1) {
            // Several shops are listed with the order-level realPrice; a single shop uses its own
            // realPrice in the plain row.
            singleRl.setVisibility(View.GONE);
            againPayRecyclerView.setVisibility(View.VISIBLE);
            againPayRecyclerView.setLayoutManager(
                    new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            // 禁止滚动
                            return false;
                        }
                    });
            packageDatas = refreshPriceEntity.getEntity().getShopVoList();
            SubmitPackageOrderAdapter adapter = new SubmitPackageOrderAdapter(R.layout.item_submit_child_order, packageDatas);
            againPayRecyclerView.setAdapter(adapter);
            realPrice = refreshPriceEntity.getEntity().getOrderPrice().getRealPrice();
        } else {
            singleRl.setVisibility(View.VISIBLE);
            againPayRecyclerView.setVisibility(View.GONE);
            realPrice = refreshPriceEntity.getEntity().getShopVoList().get(0).getRealPrice();
        }
        freightPrice = refreshPriceEntity.getEntity().getOrderPrice().getFreightPrice();
        //计算支付价格=商品价格+邮费
        price = MathUtils.add(realPrice, freightPrice, 2);
        //判断优惠金额是否大于0
        double yhPrice = refreshPriceEntity.getEntity().getOrderPrice().getYhPrice();
        if (yhPrice > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            commodityPrice1.setText(String.valueOf(yhPrice));
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }
        commodityPrice.setText(String.valueOf(realPrice));
        commodityPrice2.setText(String.valueOf(price));
        // commodityPrice2 shows price with freight, while commodityPrice3 shows the order-level
        // realPrice without it.
        commodityPrice3.setText(String.valueOf(refreshPriceEntity.getEntity().getOrderPrice().getRealPrice()));
        payAccountBanlance.setText(String.valueOf(balance));

        // When the balance is short, Alipay is preferred, then WeChat, and balance is kept only if
        // neither channel is enabled. With enough balance, balance is chosen. For example, price
        // 109.9 and balance 50.0 with both channels on checks Alipay. Only one box is set true and
        // none are cleared here; onRestart clears them before reloading.
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay && canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay && !canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (!canAlipay && canWechat) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }

        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }

        // These flags are also cleared here, after a price refresh, so the next unrelated
        // onRestart reloads the order data again.
        isToCoupon = false;
        isToActivity = false;

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity
                                           creatOrderEntity) {
        // "SUCCESS" means the order is already settled, so the success screen opens directly with
        // the current payType.
        if ("SUCCESS".equals(creatOrderEntity.getEntity().getOrderStatus())) {
            //成功 跳转到支付成功页
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ORDER_NUM_KEY, creatOrderEntity.getEntity().getOrderNo());
            bundle.putString(Constant.PAY_TYPE, payType);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
            bundle.putInt(Constant.COURSE_NUM, courseNum);
            bundle.putInt(Constant.USE_NUM, useNum);
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
            startActivity(PaySuccessActivity.class, bundle);
            finish();
        } else {
            //否则跳转到确认订单页
            orderNo = creatOrderEntity.getEntity().getOrderNo();
            Log.i("zq", "初始化获取订单号" + orderNo);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ACCOUNT_BANLANCE, payAccountBanlance.getText().toString());
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
            bundle.putString(Constant.SHOP_DATA, shopData);
            // Stays an empty string when no payment box is checked.
            String payTypeName = "";
            if (payWechatCkb.isChecked()) {
                payTypeName = Constant.WEIXIN_TYPE;
            } else if (payAccountCkb.isChecked()) {
                payTypeName = Constant.ACCOUNT_TYPE;
            } else if (payAlipayCkb.isChecked()) {
                payTypeName = Constant.ALIPAY_TYPE;
            }
            bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
            bundle.putInt(Constant.COURSE_NUM, courseNum);
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putInt(Constant.USE_NUM, useNum);
            bundle.putString(Constant.PAY_TYPE, payTypeName);
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
            bundle.putDouble(Constant.ORDER_PRICE_KEY, price);
            startActivity(SureOrderActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
        //处理数据
        shopData = handlePayAgainData(payAgainEnity.getEntity().getOrder().getOrderDetailsList());
        orderNo = payAgainEnity.getEntity().getOrder().getOrderNo();
        orderType = payAgainEnity.getEntity().getOrder().getOrderType();
        balance = payAgainEnity.getEntity().getUserAccount().getBalance();
        payAccountBanlance.setText(String.valueOf(balance));
        double realPrice = payAgainEnity.getEntity().getOrder().getRealPrice();
        // Plain double addition; for example, realPrice 88.0 and freight 12.0 give 100.0, shown in
        // both total fields below.
        price = payAgainEnity.getEntity().getOrder().getFreightPrice() + realPrice;
        // Chooses the default payment box with the same rules as showRefreshPriceData.
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay && canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay && !canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (!canAlipay && canWechat) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }

        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }
        //判断优惠金额是否大于0
        if (payAgainEnity.getEntity().getOrder().getYhPrice() > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            commodityPrice1.setText("" + payAgainEnity.getEntity().getOrder().getYhPrice());
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }

        commodityPrice.setText(String.valueOf(realPrice));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
        payAccountBanlance.setText(String.valueOf(balance));
    }

    /**
     * Joins each line as "shopId-shopType-buyNum" separated by commas and then drops the trailing
     * comma. For example, lines (3, X, 1) and (7, Y, 2) give "3-X-1,7-Y-2". The list must not be
     * empty, or deleteCharAt(-1) throws.
     */
    private String handlePayAgainData(List<PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean> list) {
        StringBuilder sb = new StringBuilder();
        for (PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean orderDetailsListBean : list) {
            sb.append(orderDetailsListBean.getShopId()).append("-")
                    .append(orderDetailsListBean.getShopType()).append("-")
                    .append(orderDetailsListBean.getBuyNum()).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity
                                       paySuccessEntity) {
        ToSuccessActivity();
    }

    /**
     * Always marks the order as ORDER_COMMON_TYPE and finishes, so Back does not return to a paid
     * order.
     */
    private void ToSuccessActivity() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }

    /**
     * Only exactly "on" enables a channel; TextUtils.equals accepts a null status. Rows are shown
     * here but never hidden.
     */
    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {
        if (TextUtils.equals("on", queryPayTypeEntity.getEntity().getAlipayStatus())) {
            canAlipay = true;
            payAlipayBtn.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("on", queryPayTypeEntity.getEntity().getWeixinStatus())) {
            canWechat = true;
            payWechatBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        // The channel is chosen from the checked box, not from the payType field, which is
        // overwritten here to match.
        if (payWechatCkb.isChecked()) {
            //微信支付结果
            payType = Constant.WEIXIN_TYPE;
            LinkedHashMap<String, String> info = goToPayEntity.getWeixinInfo();
            // WechatPay is initialised right before each payment; the outcome comes back through
            // the WXPayResultCallBack methods and the event bus message handled in wechatPayEvent.
            WechatPay.init(this, "WECHAT_APP_ID_PLACEHOLDER");
            WechatPay.getInstance().doPay(info, this);
        } else if (payAccountCkb.isChecked()) {
            //余额支付结果
            payType = Constant.ACCOUNT_TYPE;
            // Paying from balance needs no third-party step, so the success screen opens at once.
            ToSuccessActivity();
        } else if (payAlipayCkb.isChecked()) {
            //支付宝
            payType = Constant.ALIPAY_TYPE;
            String orderInfo = goToPayEntity.getOrderInfo();
            Log.i("tag", "orderInfo:::" + orderInfo);
            // The signed orderInfo string from the server goes straight to AliPayTools; success
            // returns through onAlipaySuccess.
            AliPayTools.aliPay(this, orderInfo, this);
        }

    }

    /**
     * The chosen amount is forwarded to RechargeActivity; on return onRestart reloads the order,
     * because neither picker flag is set.
     */
    @Override
    public void onRechargeItemClick(double price) {
        Bundle bundle = new Bundle();
        bundle.putDouble(Constant.RECHARGE_PRICE, price);
        startActivity(RechargeActivity.class, bundle);
    }

    @Override
    public void onAlipaySuccess(String result) {
        ToSuccessActivity();
    }

    @Override
    public void onAlipayError(String error) {

    }

    /**
     * Sticky delivery means a message posted before this subscriber is registered still arrives,
     * on the main thread; only what == 121 is handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message msg) {
        switch (msg.what) {
            case 121:
                //微信支付成功
                ToSuccessActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The WeChat callbacks only log; navigation after a WeChat payment comes from wechatPayEvent.
     */
    @Override
    public void onWechatPaySuccess() {
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int errorCode) {
        Log.i("wechat", "支付失败!---" + errorCode);
    }

    @Override
    public void onWechatPayCancel() {
        Log.i("wechat", "支付取消!---");
    }

}
