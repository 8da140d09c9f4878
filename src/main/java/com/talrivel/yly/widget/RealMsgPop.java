/*
 * Popup showing a single image that closes on back press, on outside touch, or when the image
 * itself is tapped. onCreatePopupView inflates the layout into msgView, which the other overrides
 * then search for the dismiss area, the animated view and the clickable image.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

public class RealMsgPop extends BasePopupWindow implements View.OnClickListener {

    private View msgView;

    public RealMsgPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // bindEvent wires the image only if msgView has already been inflated at this point.
        bindEvent();
    }

    private void bindEvent() {
        if (msgView != null) {
            msgView.findViewById(R.id.real_msg_img).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return msgView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        Log.i("yeyeye", "真题测验show");
        msgView = LayoutInflater.from(getContext()).inflate(R.layout.popup_real_msg, null);
        return msgView;
    }

    @Override
    public View initAnimaView() {
        return msgView.findViewById(R.id.real_msg_img);
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {}
        // Every view this listener is attached to just dismisses the popup; no id is checked.
        dismiss();
        Callback.onClick_EXIT();
    }
}
