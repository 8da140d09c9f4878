/*
 * Asks whether to hand in once every question is answered. onYes calls onExamFinishClick without
 * dismissing in this override, while onNo calls onExamDoneContinueClick and then closes the popup.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 已答完全部试题：交卷或继续检查
 */
public class ExamFinishPop extends ConfirmPop {
    private OnExamFinishClickListener onExamFinishClickListener;

    public ExamFinishPop(Context context) {
        super(context, "已完成全部试题，确定交卷吗？", "交卷", "继续检查");
    }

    public void setOnExamFinishClickListener(OnExamFinishClickListener onExamFinishClickListener) {
        this.onExamFinishClickListener = onExamFinishClickListener;
    }

    @Override
    protected void onYes() {
        // A listener has to be set before either action is used, since neither override checks for
        // null.
        onExamFinishClickListener.onExamFinishClick();
    }

    @Override
    protected void onNo() {
        onExamFinishClickListener.onExamDoneContinueClick();
        dismiss();
    }

    public interface OnExamFinishClickListener {
        void onExamFinishClick();

        void onExamDoneContinueClick();
    }
}
