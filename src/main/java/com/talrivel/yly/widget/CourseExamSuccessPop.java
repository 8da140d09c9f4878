/*
 * Success notice for a course exercise that reached the set score rate. Its one exit action
 * dismisses the popup before notifying the page, the same flow as the failure notice.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 课程练习通过，显示设定与实际得分率
 */
public class CourseExamSuccessPop extends ConfirmPop {
    private OnExamExitClickListener onExamExitClickListener;

    public CourseExamSuccessPop(Context context) {
        super(context, "恭喜，已达到设定得分率", "退出", null);
    }

    public void setInfo(String info) {
        // setInfo replaces the whole message, so after two calls only the last info shows under
        // the heading.
        setMessage("恭喜，已达到设定得分率\n" + info);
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
