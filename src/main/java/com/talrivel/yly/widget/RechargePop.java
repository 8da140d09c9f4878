/*
 * Bottom popup for picking one of six fixed recharge amounts and confirming it. Tapping an option
 * stores its amount in rechargePrice and highlights it through changeUI. The OK button passes the
 * stored amount to the listener and dismisses, while cancel just dismisses. rechargePrice starts
 * at 0, which means no amount has been chosen yet.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class RechargePop extends BasePopupWindow implements View.OnClickListener {
    private View rootView;
    private TextView recharge19, recharge199, recharge399, recharge599, recharge999;
    private FrameLayout recharge1;
    /**
     * Holds the last tapped amount and is never reset, so a shown-again instance keeps its earlier
     * choice.
     */
    private double rechargePrice;
    private OnRechargeItemClickLister listener;

    public RechargePop(Context context) {
        // Full screen width, with the height wrapping the content.
        super(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);

        // These lookups need rootView to be set by onCreatePopupView during the super constructor;
        // otherwise rootView is null here.
        TextView recharge_cancel = rootView.findViewById(R.id.recharge_cancel);
        recharge1 = rootView.findViewById(R.id.recharge_1);
        recharge19 = rootView.findViewById(R.id.recharge_19);
        recharge199 = rootView.findViewById(R.id.recharge_199);
        recharge399 = rootView.findViewById(R.id.recharge_399);
        recharge599 = rootView.findViewById(R.id.recharge_599);
        recharge999 = rootView.findViewById(R.id.recharge_999);
        Button recharge_ok_btn = rootView.findViewById(R.id.recharge_ok_btn);
        recharge_cancel.setOnClickListener(this);
        recharge1.setOnClickListener(this);
        recharge19.setOnClickListener(this);
        recharge199.setOnClickListener(this);
        recharge399.setOnClickListener(this);
        recharge599.setOnClickListener(this);
        recharge999.setOnClickListener(this);

        recharge_ok_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {}
        switch (v.getId()) {
            case R.id.recharge_cancel:
                dismiss();
                break;
            // OK does nothing at all when no listener is set. With a listener it either forwards
            // the amount and closes, or, when no amount has been chosen, shows a toast asking for
            // one and stays open.
            case R.id.recharge_ok_btn:
                if (listener != null) {
                    if (rechargePrice != 0) {
                        listener.onRechargeItemClick(rechargePrice);
                        dismiss();
                    } else ToastUtil.showLong("请选择要充值的金额");
                }
                break;
            // Each option case stores its fixed amount and then updates the highlight; for
            // example, tapping recharge_199 sets 199.
            case R.id.recharge_1:
                rechargePrice = 1;
                changeUI(v);
                break;
            case R.id.recharge_19:
                rechargePrice = 19;
                changeUI(v);
                break;
            case R.id.recharge_199:
                rechargePrice = 199;
                changeUI(v);
                break;
            case R.id.recharge_399:
                rechargePrice = 399;
                changeUI(v);
                break;
            case R.id.recharge_599:
                rechargePrice = 599;
                changeUI(v);
                break;
            case R.id.recharge_999:
                rechargePrice = 999;
                changeUI(v);
                break;
        }
        Callback.onClick_EXIT();
    }

    private void changeUI(View v) {
        // All six options go back to the gray background first, so only the tapped view ends up
        // with the orange one.
        recharge1.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge19.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge199.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge399.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge599.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge999.setBackgroundResource(R.drawable.btn_shape_gray_small);
        v.setBackgroundResource(R.drawable.btn_shape_orange_null);
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Uses a translate animation instead of the default scale animation used by the other
        // popups.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_recharge, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        // No view is assigned for click-to-dismiss, so the cancel button is how this popup is
        // closed without confirming.
        return null;
    }

    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double rechargePrice);
    }
}
