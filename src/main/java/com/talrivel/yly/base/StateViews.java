package com.talrivel.yly.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态视图：加载、空、重试、无网络时代替目标视图显示，内容状态时还原目标视图。
 * 目标视图被包进一个 FrameLayout（沿用它原来的位置、布局参数和 id），状态视图盖在同一位置。
 */
class StateViews {
    private final View target;
    private final FrameLayout box;
    private final FrameLayout state;
    private final ProgressBar progress;
    private final TextView text;
    private boolean retryable;

    StateViews(View target, final Runnable retry) {
        this.target = target;
        box = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            box.setId(target.getId());
            parent.addView(box, index, lp);
        }
        box.addView(target, new FrameLayout.LayoutParams(-1, -1));
        state = new FrameLayout(target.getContext());
        progress = new ProgressBar(target.getContext());
        state.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        text = new TextView(target.getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(40, 40, 40, 40);
        state.addView(text, new FrameLayout.LayoutParams(-1, -1));
        state.setOnClickListener(v -> {
            if (retryable) {
                retry.run();
            }
        });
        state.setVisibility(View.GONE);
        box.addView(state, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * 包住目标视图的 FrameLayout；目标视图原来没有父布局时（Fragment 的根布局）由调用方改用它
     */
    View root() {
        return box;
    }

    void loading() {
        show(true, null, false);
    }

    void message(String msg, boolean retry) {
        show(false, msg, retry);
    }

    void content() {
        state.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
    }

    private void show(boolean loading, String msg, boolean retry) {
        retryable = retry;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setVisibility(loading ? View.GONE : View.VISIBLE);
        text.setText(msg);
        target.setVisibility(View.GONE);
        state.setVisibility(View.VISIBLE);
    }
}
