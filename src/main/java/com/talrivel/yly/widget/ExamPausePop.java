/*
 * Pause notice that shows the elapsed time and offers one continue action, which notifies the page
 * and then dismisses.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 暂停答题，显示已用时间，继续后由页面恢复计时
 */
public class ExamPausePop extends ConfirmPop {
    private OnIsContinueClickListener onIsContinueClickListener;

    public ExamPausePop(Context context, String pauseTime) {
        // The empty message is replaced at once by setPauseTime, which can also be called later to
        // refresh the time shown.
        super(context, "", "继续答题", null);
        setPauseTime(pauseTime);
    }

    public void setPauseTime(String pauseTime) {
        setMessage("休息一下\n已用时 " + pauseTime);
    }

    public void setOnIsContinueClickListener(OnIsContinueClickListener onIsContinueClickListener) {
        this.onIsContinueClickListener = onIsContinueClickListener;
    }

    @Override
    protected void onYes() {
        // The callback always receives true; this popup has no path that sends false.
        if (onIsContinueClickListener != null) onIsContinueClickListener.onIsContinueClick(true);
        dismiss();
    }

    public interface OnIsContinueClickListener {
        void onIsContinueClick(boolean isContinue);
    }
}
