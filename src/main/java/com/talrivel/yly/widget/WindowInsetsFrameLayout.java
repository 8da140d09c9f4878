/*
 * Frame layout that hands the same window insets to each child instead of stopping at the first
 * child that consumes them. It asks for insets to be applied again whenever a child is added, so a
 * newly attached view receives them too.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 把窗口 insets 分发给每个子 View（而不是只给第一个消费它的），
 * 这样切换的每个 Fragment 都能按 fitsSystemWindows 处理状态栏；子 View 加入时重新分发
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                ViewCompat.requestApplyInsets(WindowInsetsFrameLayout.this);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Each child gets the original insets object, and it is returned unchanged rather than the
        // children's results.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
