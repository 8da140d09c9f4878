/*
 * Popup where the user types a card code and password. Confirm trims both fields, rejects empty
 * input with a toast, passes the values to the listener, then clears the fields and closes. Back
 * and outside touches close it, and it appears with the base class's default scale animation.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.yly.R;
import com.talrivel.yly.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 输入卡号和密码激活礼品卡
 */
public class ActivationCardPop extends BasePopupWindow {
    private OnActivationClickListener onActivationClickListener;

    public ActivationCardPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The fields are looked up right after super(context), so the popup view must already
        // exist by then. The click lambdas capture these references.
        EditText code = (EditText) findViewById(R.id.activation_card_code);
        EditText pwd = (EditText) findViewById(R.id.activation_card_pwd);
        findViewById(R.id.exit_no).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_yes).setOnClickListener(v -> {
            String codeStr = code.getText().toString().trim();
            String pwdStr = pwd.getText().toString().trim();
            // Whitespace-only input counts as empty after trimming. The popup then stays open and
            // keeps what was typed.
            if (TextUtils.isEmpty(codeStr) || TextUtils.isEmpty(pwdStr)) {
                ToastUtil.showShort("请输入卡号和密码");
                return;
            }
            // Without a listener the entered values are discarded, but the fields are still
            // cleared and the popup still closes.
            if (onActivationClickListener != null) onActivationClickListener.onActivationClick(codeStr, pwdStr);
            // The fields are cleared so that the next show of this same instance starts with empty
            // inputs.
            code.setText("");
            pwd.setText("");
            dismiss();
        });
    }

    public void setOnActivationClickListener(OnActivationClickListener onActivationClickListener) {
        this.onActivationClickListener = onActivationClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_activation_card);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.group_pop_card_view);
    }

    public interface OnActivationClickListener {
        void onActivationClick(String code, String pwd);
    }
}
