/*
 * Confirmation for leaving an unfinished exam. onYes forwards to onExamExitClick and does not
 * dismiss in this override, while onNo calls onExamExitContinueClick and then dismisses.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 考试中途退出：退出则保存为未完成，继续则接着计时
 */
public class ExamExitPop extends ConfirmPop {
    private OnExamExitClickListener onExamExitClickListener;

    public ExamExitPop(Context context) {
        super(context, "考试尚未完成，确定要退出吗？", "退出", "继续答题");
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    protected void onYes() {
        // A listener must be registered beforehand, because both overrides call it directly.
        onExamExitClickListener.onExamExitClick();
    }

    @Override
    protected void onNo() {
        onExamExitClickListener.onExamExitContinueClick();
        dismiss();
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();

        void onExamExitContinueClick();
    }
}
