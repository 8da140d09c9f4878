/*
 * Connects PreSettlementAccountActivity to its layout with ButterKnife. The four bind and
 * change-binding TextViews are looked up, cast and stored in the activity's fields. Seven views in
 * all, which also include the back button and the two use buttons, get click listeners that
 * forward to onViewClicked. Each of those views is kept in a private field so unbind can detach
 * its listener. unbind nulls the four activity fields, detaches and drops the seven views, then
 * clears target.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * class:预结算账户
 */

public class PreSettlementAccountActivity_ViewBinding<T extends PreSettlementAccountActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind; a null value means the
     * bindings are already released.
     */
    protected T target;

    private View settlementAccountBackView;

    private View useWechatBtnView;

    private View settlementBindingWechatView;

    private View settlementChangeBindingWechatView;

    private View useAlipayBtnView;

    private View settlementBindingAlipayView;

    private View settlementChangeBindingAlipayView;

    @UiThread
    public PreSettlementAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These four views are both fields and click sources, so one lookup feeds both the cast
        // into the activity field and the listener. The description string names both uses so a
        // failed lookup can say which one was affected.
        view = Utils.findRequiredView(source, R.id.settlement_binding_wechat, "field 'settlementBindingWechat' and method 'onViewClicked'");
        target.settlementBindingWechat = Utils.castView(view, R.id.settlement_binding_wechat, "field 'settlementBindingWechat'", TextView.class);
        settlementBindingWechatView = view;
        // Every listener forwards the view it was given, so onViewClicked tells the seven views
        // apart only by id. The debouncing base ignores rapid repeat taps, which keeps a double
        // tap from starting a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat' and method 'onViewClicked'");
        target.settlementChangeBindingWechat = Utils.castView(view, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat'", TextView.class);
        settlementChangeBindingWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay' and method 'onViewClicked'");
        target.settlementBindingAlipay = Utils.castView(view, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay'", TextView.class);
        settlementBindingAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay' and method 'onViewClicked'");
        target.settlementChangeBindingAlipay = Utils.castView(view, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay'", TextView.class);
        settlementChangeBindingAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button and the two use buttons only need clicks, so they are looked up but
        // neither cast nor stored in the activity.
        view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
        settlementAccountBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_wechat_btn, "method 'onViewClicked'");
        useWechatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_alipay_btn, "method 'onViewClicked'");
        useAlipayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's four TextView fields are null, so none of its label updates
        // may run once unbind has finished.
        target.settlementBindingWechat = null;
        target.settlementChangeBindingWechat = null;
        target.settlementBindingAlipay = null;
        target.settlementChangeBindingAlipay = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // hold the activity, so detaching them releases it from the views.
        settlementAccountBackView.setOnClickListener(null);
        settlementAccountBackView = null;
        useWechatBtnView.setOnClickListener(null);
        useWechatBtnView = null;
        settlementBindingWechatView.setOnClickListener(null);
        settlementBindingWechatView = null;
        settlementChangeBindingWechatView.setOnClickListener(null);
        settlementChangeBindingWechatView = null;
        useAlipayBtnView.setOnClickListener(null);
        useAlipayBtnView = null;
        settlementBindingAlipayView.setOnClickListener(null);
        settlementBindingAlipayView = null;
        settlementChangeBindingAlipayView.setOnClickListener(null);
        settlementChangeBindingAlipayView = null;

        this.target = null;
    }
}
