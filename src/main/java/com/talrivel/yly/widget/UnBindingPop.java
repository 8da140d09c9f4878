/*
 * Popup that asks for the login password before a third-party account is unbound. The confirm
 * button trims the typed text; if it is empty, it shows a toast and stays open, and otherwise it
 * passes the password to the registered listener and dismisses. Cancel only dismisses. Back press
 * and outside touches also close it, and the card view is the one that scales in.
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
 * 解除第三方账号绑定，需输入登录密码
 */
public class UnBindingPop extends BasePopupWindow {
    /**
     * Optional; when it is null, a non-empty password still closes the popup without any callback.
     */
    private OnUnBindClickListener onUnBindClickListener;

    public UnBindingPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // Captured once so the confirm lambda reads the field's current text at click time.
        EditText password = (EditText) findViewById(R.id.unbind_password);
        findViewById(R.id.exit_no).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_yes).setOnClickListener(v -> {
            String pwd = password.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.showShort("请输入密码");
                return;
            }
            if (onUnBindClickListener != null) onUnBindClickListener.onUnBindClick(pwd);
            dismiss();
        });
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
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
        return createPopupById(R.layout.popup_unbinding);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.group_pop_card_view);
    }

    public interface OnUnBindClickListener {
        void onUnBindClick(String password);
    }
}
