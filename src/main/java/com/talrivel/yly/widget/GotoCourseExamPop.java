/*
 * Prompt to start a course exercise whose onYes only forwards to the listener, with no dismiss in
 * this override. A missing listener makes the action do nothing.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 本节是课程练习，确定后进入答题（由页面关闭弹窗）
 */
public class GotoCourseExamPop extends ConfirmPop {
    private OnGotoCourseExamClickListener onGotoCourseExamClickListener;

    public GotoCourseExamPop(Context context) {
        super(context, "本节为课程练习，是否开始答题？", "开始答题", "取消");
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener onGotoCourseExamClickListener) {
        this.onGotoCourseExamClickListener = onGotoCourseExamClickListener;
    }

    @Override
    protected void onYes() {
        // The listener is read when the action fires, so it can be set at any time before the user
        // chooses.
        if (onGotoCourseExamClickListener != null) onGotoCourseExamClickListener.onGotoCourseExamClick();
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
