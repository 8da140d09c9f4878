/*
 * Notice for a course that is no longer on sale, with a single return action. The action closes
 * the popup first and then calls onFinishClick; if no listener is set, it only closes the popup.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 课程已下架，只能离开
 */
public class OffLineCoursePop extends ConfirmPop {
    private OnFinishClickListener onFinishClickListener;

    public OffLineCoursePop(Context context) {
        super(context, "该课程已下架", "返回", null);
    }

    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    @Override
    protected void onYes() {
        dismiss();
        if (onFinishClickListener != null) onFinishClickListener.onFinishClick();
    }

    public interface OnFinishClickListener {
        void onFinishClick();
    }
}
