/*
 * Confirmation popup. exit_no only dismisses it, while exit_yes calls the OnConfirmClickListener
 * and then dismisses. It also closes on a back press or a touch outside, and appears with the
 * library's default scale animation.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

public class BindingPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnConfirmClickListener onConfirmClickListener;


    public BindingPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    /**
     * Wires the two buttons only if groupView is already set, which onCreatePopupView does when it
     * inflates the layout.
     */
    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.exit_no).setOnClickListener(this);
            groupView.findViewById(R.id.exit_yes).setOnClickListener(this);
        }
    }


    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_binding, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // The scale animation runs on the card view inside the inflated layout, so
        // onCreatePopupView must have run first.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.exit_no) {
            dismiss();

        } else if (i == R.id.exit_yes) {
            // The listener is called without a null check, so it must be set before the user can
            // tap yes.
            onConfirmClickListener.onConfirmClick();
            dismiss();
        }
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
