/*
 * Base class for centered dialogs. onCreatePopupView inflates the confirm layout into groupView.
 * The constructor then fills in the message and button texts, and a click routes to onYes or onNo
 * by the clicked view's id. Subclasses implement onYes, and onNo closes the popup by default.
 * Passing null for no hides the cancel button and disables closing by back or outside touch, so
 * only the confirm button can act.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 居中的提示弹窗：一段文字，确定和取消两个按钮（no 为 null 时只有确定）
 */
abstract class ConfirmPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;

    ConfirmPop(Context context, String msg, String yes, String no) {
        super(context);
        // The back key and outside touches may close the popup only when a cancel button exists.
        setBackPressEnable(no != null);
        setDismissWhenTouchOuside(no != null);
        setMessage(msg);
        // groupView is read right after super(context), so onCreatePopupView must already have set
        // it during the base constructor.
        TextView yesView = groupView.findViewById(R.id.confirm_yes);
        TextView noView = groupView.findViewById(R.id.confirm_no);
        yesView.setText(yes);
        yesView.setOnClickListener(this);
        if (no == null) {
            noView.setVisibility(View.GONE);
        } else {
            noView.setText(no);
            noView.setOnClickListener(this);
        }
    }

    /**
     * Can be called again later to replace the text of a popup that has already been built.
     */
    public void setMessage(String msg) {
        ((TextView) groupView.findViewById(R.id.confirm_msg)).setText(msg);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_confirm, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {
            // click monitoring must not break the click
        }
        if (v.getId() == R.id.confirm_yes) {
            onYes();
        } else {
            onNo();
        }
        Callback.onClick_EXIT();
    }

    /**
     * 点确定
     */
    protected abstract void onYes();

    /**
     * 点取消，默认只关闭弹窗
     */
    protected void onNo() {
        dismiss();
    }
}
