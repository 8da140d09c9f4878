/*
 * Reports an exam error in a popup that only its OK button can close, because back press and
 * outside touch are both turned off. The constructor then finds the OK button and the message view
 * in the inflated groupView. setErrorTitle fills in the message. An OK tap calls the listener
 * first and then dismisses.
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

public class ExamErrorPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private TextView errorTitle;

    private OnExamErrorClickListener onExamErrorClickListener;

    public ExamErrorPop(Context context) {
        super(context);
        // Both disabled so the user has to acknowledge the error with OK.
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        bindEvent();
    }

    private void bindEvent() {
        if (null != groupView) {
            groupView.findViewById(R.id.exam_error_ok).setOnClickListener(this);
            // Kept so setErrorTitle can change the message after construction.
            errorTitle = groupView.findViewById(R.id.exam_error_msg);
        }
    }

    public void setErrorTitle(String message){
        // Depends on bindEvent having found the message view during construction.
        this.errorTitle.setText(message);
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
        } catch (Exception e) {
            // click monitoring must not break the click
        }
        // Only the OK button is wired, so this is the one id handled.
        if (v.getId() == R.id.exam_error_ok) {
            // The listener must be set before OK is tapped. It runs while the popup is still
            // shown.
            onExamErrorClickListener.onExamErrorClick();
            dismiss();
        }
        Callback.onClick_EXIT();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnExamErrorClickListener {

        void onExamErrorClick();

    }
}
