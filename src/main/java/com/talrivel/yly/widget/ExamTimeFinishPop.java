/*
 * Time-up notice with a single hand-in action: onYes notifies the page first and only then
 * dismisses.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 考试时间已到，只能交卷
 */
public class ExamTimeFinishPop extends ConfirmPop {
    private OnExamTimeFinishClickListener onExamTimeFinishClickListener;

    public ExamTimeFinishPop(Context context) {
        super(context, "考试时间已到，请交卷", "交卷", null);
    }

    public void setOnExamTimeFinishClickListener(OnExamTimeFinishClickListener onExamTimeFinishClickListener) {
        this.onExamTimeFinishClickListener = onExamTimeFinishClickListener;
    }

    @Override
    protected void onYes() {
        // There is no null check here, so a listener has to be registered before the popup can be
        // acted on.
        onExamTimeFinishClickListener.onExamTimeFinishClick();
        dismiss();
    }

    public interface OnExamTimeFinishClickListener {
        void onExamTimeFinishClick();
    }
}
