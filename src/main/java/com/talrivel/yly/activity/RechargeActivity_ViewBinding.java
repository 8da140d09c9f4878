/*
 * Binds the recharge layout to a RechargeActivity: twelve views go into the target's fields, and
 * six clickable views send clicks to the target's one onViewClicked, which switches on the view
 * id. Lookups are strict, so a missing id or a view of the wrong type stops binding with an
 * exception that names the field or method. The private fields keep the clickable views so unbind
 * can detach their listeners. unbind clears the fields and listeners once and throws if called
 * again.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it to reject a second call.
   */
  protected T target;

  private View payCouponBtnView;

  private View orderBackView;

  private View rechargeChangePriceView;

  private View payAlipayBtnView;

  private View payWechatBtnView;

  private View payNowBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field lookups must finish before any click can arrive, because onViewClicked and the
    // presenter callbacks read these fields.
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
    target.commodityPrice1 = Utils.findRequiredViewAsType(source, R.id.commodity_price_1, "field 'commodityPrice1'", TextView.class);
    target.commodityPrice2 = Utils.findRequiredViewAsType(source, R.id.commodity_price_2, "field 'commodityPrice2'", TextView.class);
    target.payAlipayCkb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_ckb, "field 'payAlipayCkb'", CheckBox.class);
    target.payWechatCkb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_ckb, "field 'payWechatCkb'", CheckBox.class);
    target.commodityPrice3 = Utils.findRequiredViewAsType(source, R.id.commodity_price_3, "field 'commodityPrice3'", TextView.class);
    target.hasCoupon = Utils.findRequiredViewAsType(source, R.id.has_coupon, "field 'hasCoupon'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // line is bound as a plain View with no cast, since the activity uses it only as the popup
    // anchor.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.pay_coupon_btn, "field 'payCouponBtn' and method 'onViewClicked'");
    // pay_coupon_btn is both a field and a click target, so its view is held twice: by the target
    // and by payCouponBtnView.
    target.payCouponBtn = Utils.castView(view, R.id.pay_coupon_btn, "field 'payCouponBtn'", RelativeLayout.class);
    payCouponBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five views from here on have no field on the target; the private reference exists only
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.order_back, "method 'onViewClicked'");
    orderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_change_price, "method 'onViewClicked'");
    rechargeChangePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay_btn, "method 'onViewClicked'");
    payAlipayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wechat_btn, "method 'onViewClicked'");
    payWechatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'onViewClicked'");
    payNowBtnView = view;
    // Clicks on the pay button go through the debouncing listener too, which cuts down duplicate
    // createAppOrder calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Same one-time guard as the other bindings: a second unbind throws instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityName = null;
    target.commodityPrice = null;
    target.commodityPrice1 = null;
    target.commodityPrice2 = null;
    target.payAlipayCkb = null;
    target.payWechatCkb = null;
    target.commodityPrice3 = null;
    target.hasCoupon = null;
    target.tv2 = null;
    target.tv1 = null;
    target.line = null;
    target.payCouponBtn = null;

    // Detaching the listeners means a click after unbind cannot call onViewClicked on an activity
    // whose view fields are now null.
    payCouponBtnView.setOnClickListener(null);
    payCouponBtnView = null;
    orderBackView.setOnClickListener(null);
    orderBackView = null;
    rechargeChangePriceView.setOnClickListener(null);
    rechargeChangePriceView = null;
    payAlipayBtnView.setOnClickListener(null);
    payAlipayBtnView = null;
    payWechatBtnView.setOnClickListener(null);
    payWechatBtnView = null;
    payNowBtnView.setOnClickListener(null);
    payNowBtnView = null;

    // Clearing target last makes it the marker that the check at the top of unbind relies on.
    this.target = null;
  }
}
