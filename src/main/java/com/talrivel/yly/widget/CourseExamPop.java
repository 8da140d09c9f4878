/*
 * Failure notice for a course exercise whose score stayed below the set rate. Its one exit action
 * closes the popup first and then calls onExamExitClick.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 课程练习未通过，显示设定与实际得分率
 */
public class CourseExamPop extends ConfirmPop {
    private OnExamExitClickListener onExamExitClickListener;

    public CourseExamPop(Context context) {
        super(context, "很遗憾，未达到设定得分率", "退出", null);
    }

    public void setInfo(String info) {
        // The fixed heading stays on the first line and info goes on the line below it.
        setMessage("很遗憾，未达到设定得分率\n" + info);
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    protected void onYes() {
        dismiss();
        if (onExamExitClickListener != null) onExamExitClickListener.onExamExitClick();
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }
}
