/*
 * Asks whether to hand in while some questions are still unanswered. onYes calls
 * onExamUnFinishClick and does not dismiss in this override, while onNo calls onExamContinueClick
 * and then dismisses.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 还有未答的试题：仍然交卷或继续答题
 */
public class ExamUnFinishPop extends ConfirmPop {
    private OnExamUnFinishClickListener onExamUnFinishClickListener;

    public ExamUnFinishPop(Context context) {
        super(context, "还有试题未作答，确定交卷吗？", "交卷", "继续答题");
    }

    public void setOnExamUnFinishClickListener(OnExamUnFinishClickListener onExamUnFinishClickListener) {
        this.onExamUnFinishClickListener = onExamUnFinishClickListener;
    }

    @Override
    protected void onYes() {
        // Both overrides call the listener directly, so it must be set before the popup is shown.
        onExamUnFinishClickListener.onExamUnFinishClick();
    }

    @Override
    protected void onNo() {
        onExamUnFinishClickListener.onExamContinueClick();
        dismiss();
    }

    public interface OnExamUnFinishClickListener {
        void onExamUnFinishClick();

        void onExamContinueClick();
    }
}
