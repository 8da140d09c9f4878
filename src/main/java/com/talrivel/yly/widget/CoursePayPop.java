/*
 * Asks the user to confirm a course payment in a popup whose title text can be changed. The
 * constructor lets both the back key and an outside touch close it, then bindEvent looks up the
 * title and both buttons in the inflated groupView. "No" just dismisses. "Yes" calls the pay
 * listener and then dismisses, so the listener runs while the popup is still showing.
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

public class CoursePayPop extends BasePopupWindow implements View.OnClickListener {

    private TextView title;
    private View groupView;

    private OnPayClickListener onPayClickListener;

    public CoursePayPop(Context context) {
        super(context);
        // Back press and a touch outside the card both close the popup.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        if (null != groupView) {
            TextView exitNo = groupView.findViewById(R.id.exit_no);
            TextView exitYes = groupView.findViewById(R.id.exit_yes);
            // Kept in a field so setTitle can change the text after construction.
            title = groupView.findViewById(R.id.title);
            exitNo.setOnClickListener(this);
            exitYes.setOnClickListener(this);
        }
    }

    /**
     * Works only if bindEvent found the title, which needs groupView to be inflated during
     * construction.
     */
    public void setTitle(String payTitle) {
        title.setText(payTitle);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_pay, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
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
                // The listener must be set first. It is called before dismiss so it still sees the
                // popup as shown.
                onPayClickListener.onPayClick();
                dismiss();
                break;
        }
        Callback.onClick_EXIT();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnPayClickListener {

        void onPayClick();

    }

}
