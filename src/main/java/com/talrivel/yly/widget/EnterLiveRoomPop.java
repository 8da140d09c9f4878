/*
 * Collects a join code and a nickname before entering a live room. onCreatePopupView inflates the
 * layout, keeps both input fields and wires both buttons itself, so no later binding step is
 * needed. Enter accepts input only when both trimmed fields are non-empty. Otherwise it shows a
 * short toast and keeps the popup open. Valid input goes to the listener with the trimmed values,
 * and then the popup closes.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class EnterLiveRoomPop extends BasePopupWindow implements View.OnClickListener {

    private View view;

    private OnEnterClickListener onEnterClickListener;

    private EditText editCode, editName;

    public EnterLiveRoomPop(Context context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // A tap on this view of the layout closes the popup.
        return view.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Inflated without attaching to a parent; the base popup then hosts the returned view.
        view = LayoutInflater.from(getContext()).inflate(R.layout.popup_enter_live_room, null, false);
        TextView enterCancel = view.findViewById(R.id.enter_cancel);
        TextView enterSure = view.findViewById(R.id.enter);
        editCode = view.findViewById(R.id.input_code);
        editName = view.findViewById(R.id.input_name);
        enterCancel.setOnClickListener(this);
        enterSure.setOnClickListener(this);
        return view;
    }

    @Override
    public View initAnimaView() {
        // The show animation plays on this card view.
        return view.findViewById(R.id.report_pop_card_view);
    }

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {
            // click monitoring must not break the click
        }
        // Both fields are read and trimmed on every click, cancel included. Input of only spaces
        // becomes "" and counts as empty.
        String code = editCode.getText().toString().trim();
        String name = editName.getText().toString().trim();
        switch (v.getId()) {
            case R.id.enter_cancel:
                dismiss();
                break;
            case R.id.enter:
                // For example, code "  " trims to "". A toast is shown and the method returns
                // early, so the listener never runs.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入参加码");
                    // Called before each early return so every enter hook is paired with an exit.
                    Callback.onClick_EXIT();
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入昵称");
                    Callback.onClick_EXIT();
                    return;
                }
                // The listener must be set first. Trimmed values are passed on, then the popup
                // closes.
                onEnterClickListener.onEnter(code, name);
                dismiss();
                break;
        }
        Callback.onClick_EXIT();
    }

    public interface OnEnterClickListener {

        /**
         * 点击确认
         *
         * @param code
         * @param name
         */
        void onEnter(String code, String name);

    }

}
