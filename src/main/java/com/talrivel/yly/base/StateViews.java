/*
 * Wraps a target view so loading, empty, retry and network-error states can be shown in its place.
 * The constructor moves the target into a FrameLayout at the target's old index, with its layout
 * params and id. An overlay with a spinner and a message sits above the target in the same box.
 * The static helpers accept null, so screens without state views can call them freely. content
 * hides the overlay and shows the target. Every other state hides the target and shows the
 * overlay, enabling tap-to-retry only for the retry and network-error messages.
 */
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
    /**
     * True only in retry and network-error states, so taps on loading or empty overlays are
     * ignored.
     */
    private boolean retryable;

    StateViews(View target, final Runnable retry) {
        this.target = target;
        box = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // The index and layout params are read before removal, so the box takes the target's
            // exact slot and size rules in the parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            box.setId(target.getId());
            parent.addView(box, index, lp);
        }
        // -1 is MATCH_PARENT: the target fills the box as it filled its old slot.
        box.addView(target, new FrameLayout.LayoutParams(-1, -1));
        state = new FrameLayout(target.getContext());
        progress = new ProgressBar(target.getContext());
        // -2 is WRAP_CONTENT; the spinner keeps its own size, centred in the overlay.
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
        // Starts hidden, so the target shows until a state method is called.
        state.setVisibility(View.GONE);
        // Added after the target, so when visible it draws above it.
        box.addView(state, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * 包住目标视图的 FrameLayout；目标视图原来没有父布局时（Fragment 的根布局）由调用方改用它
     */
    View root() {
        return box;
    }

    // 以下供 BaseActivity、BaseFragment 的状态方法调用；s 为 null（页面不使用状态视图）时什么也不做

    static void loading(StateViews s) {
        show(s, true, null, false);
    }

    static void empty(StateViews s, String msg) {
        show(s, false, msg, false);
    }

    static void retry(StateViews s) {
        show(s, false, "加载失败，点击重试", true);
    }

    static void netError(StateViews s) {
        show(s, false, "网络连接失败，点击重试", true);
    }

    static void content(StateViews s) {
        if (s != null) {
            s.state.setVisibility(View.GONE);
            s.target.setVisibility(View.VISIBLE);
        }
    }

    private static void show(StateViews s, boolean loading, String msg, boolean retry) {
        if (s == null) {
            return;
        }
        s.retryable = retry;
        // Loading shows only the spinner; every other state shows only the text.
        s.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        s.text.setVisibility(loading ? View.GONE : View.VISIBLE);
        // For loading msg is null, which clears any message left from a previous state.
        s.text.setText(msg);
        s.target.setVisibility(View.GONE);
        s.state.setVisibility(View.VISIBLE);
    }
}
