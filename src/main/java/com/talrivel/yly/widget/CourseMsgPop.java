/*
 * Builds a yes/no confirmation popup on BasePopupWindow. onCreatePopupView inflates the layout
 * into groupView, and bindEvent, called from the constructor, wires both buttons only if groupView
 * is already set by then. A "no" tap dismisses the popup. A "yes" tap only calls the registered
 * listener and leaves the popup open, so the listener decides whether to close it.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

public class CourseMsgPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;

    private OnExamFinishClickListener onExamFinishClickListener;

    public CourseMsgPop(Context context) {
        super(context);
        // Must come after super(context), since groupView is only set once onCreatePopupView has
        // run.
        bindEvent();

    }

    private void bindEvent() {
        // If the view is not inflated yet, neither button gets a handler and taps do nothing.
        if (null != groupView) {
            groupView.findViewById(R.id.exam_finish_yes).setOnClickListener(this);
            groupView.findViewById(R.id.exam_finish_no).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        // Stored in a field so bindEvent and initAnimaView can look up child views later.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_finish, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // The card inside the layout is the view the show animation plays on.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamFinishClickListener(OnExamFinishClickListener onExamFinishClickListener) {
        this.onExamFinishClickListener = onExamFinishClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {
            // click monitoring must not break the click
        }
        switch (v.getId()) {
            case R.id.exam_finish_no:
                dismiss();
                break;
            // The listener must be set before a "yes" tap. This branch does not dismiss.
            case R.id.exam_finish_yes:
                onExamFinishClickListener.onExamFinishClick();
                break;
        }
        Callback.onClick_EXIT();
    }

    /**
     * Null means no view in the layout is set aside as a tap-to-dismiss area.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnExamFinishClickListener {

        void onExamFinishClick();

    }

}
