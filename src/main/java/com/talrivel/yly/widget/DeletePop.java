/*
 * Asks the user to confirm a delete in a popup with cancel and confirm buttons. The constructor
 * lets the back key and an outside touch close it, then wires both buttons from the inflated
 * groupView. Either button dismisses the popup. Confirm first calls the listener, but only if one
 * is registered.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

public class DeletePop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;

    private OnConfirmClickListener onConfirmClickListener;

    public DeletePop(Context context) {
        super(context);
        // Back press and an outside touch both dismiss.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        if (null != groupView) {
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
        // Stored so bindEvent and initAnimaView can find the child views.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_delete, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {
            // click monitoring must not break the click
        }
        switch (v.getId()) {
            case R.id.exit_no:
                dismiss();
                break;
            case R.id.exit_yes:
                // With no listener, confirm behaves like cancel and just closes.
                if (null != onConfirmClickListener) onConfirmClickListener.onConfirmClick();
                dismiss();
                break;
        }
        Callback.onClick_EXIT();
    }

    @Override
    public View getClickToDismissView() {
        // Null means no separate tap-to-dismiss view is named.
        return null;
    }

    public interface OnConfirmClickListener {

        void onConfirmClick();

    }


}
