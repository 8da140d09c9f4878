/*
 * Bottom sheet with three choices that pass the fixed codes 1, 2 and 0 to the listener. The choice
 * rows do not call dismiss, so the popup stays open after a choice. Only cancel, the back key, or
 * a tap handled through getClickToDismissView closes it.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 底部选择性别：1 男，2 女，0 保密；选择后由页面关闭弹窗
 */
public class ChangeSexPop extends BasePopupWindow {
    private OnSexClickListener onSexClickListener;

    public ChangeSexPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The listener must be set before the first tap, because these lambdas call it without a
        // null check.
        findViewById(R.id.sex_man).setOnClickListener(v -> onSexClickListener.onSexClick(1));
        findViewById(R.id.sex_woman).setOnClickListener(v -> onSexClickListener.onSexClick(2));
        findViewById(R.id.sex_secret).setOnClickListener(v -> onSexClickListener.onSexClick(0));
        findViewById(R.id.sex_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnSexClickListener(OnSexClickListener onSexClickListener) {
        this.onSexClickListener = onSexClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        // Returns the whole popup view as the click-to-dismiss view, unlike the centered popups,
        // which return null.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_change_sex);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSexClickListener {
        void onSexClick(int sex);
    }
}
