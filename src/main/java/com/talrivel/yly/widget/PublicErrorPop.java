/*
 * Shows a modal error popup whose only way out is its OK button, since the constructor turns off
 * closing by back press and by outside touch. onCreatePopupView inflates the layout into
 * groupView. bindEvent then wires the OK button and finds the message view, and setErrorTitle
 * writes text into that view. Tapping OK notifies the registered listener and then dismisses.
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
 * 功能描述：公用错误弹窗
 */
public class PublicErrorPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnExamErrorClickListener onExamErrorClickListener;
    private TextView errorTitle;

    public PublicErrorPop(Context context) {
        super(context);
        //不能返回，不能点外部关闭
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        // bindEvent depends on onCreatePopupView having already filled groupView; if it is still
        // null, nothing is wired and errorTitle stays null, so setErrorTitle needs the view to
        // exist.
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.exam_error_ok).setOnClickListener(this);
            errorTitle = groupView.findViewById(R.id.exam_error_msg);
        }
    }

    public void setErrorTitle(String s) {
        errorTitle.setText(s);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_error, null);
        return groupView;
    }

    @Override
    public View getClickToDismissView() {
        // Returning null assigns no view for click-to-dismiss, in line with the popup being closed
        // to outside touches.
        return null;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener onExamErrorClickListener) {
        this.onExamErrorClickListener = onExamErrorClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {}
        if (v.getId() == R.id.exam_error_ok) {
            // A listener must be set before OK is tapped, and it runs before dismiss is called.
            onExamErrorClickListener.onExamErrorClick();
            dismiss();
        }
        Callback.onClick_EXIT();
    }

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }

}
