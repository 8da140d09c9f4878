/*
 * Sort menu for exam records whose four rows come from string resources. The chosen row index is
 * forwarded unchanged, so the first row reports 0 and the fourth reports 3.
 */
package com.talrivel.yly.widget;

import android.content.Context;

import com.talrivel.yly.R;

/**
 * 考试记录排序：0 默认，1 至 3 为其余排序方式
 */
public class ExamOrderPop extends ChoiceListPop {
    private OnSortClickListener onSortClickListener;

    public ExamOrderPop(Context context) {
        super(context, context.getString(R.string.order1), context.getString(R.string.order2),
                context.getString(R.string.order3), context.getString(R.string.order4));
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    protected void onChoice(int index) {
        // With no listener set, a choice is ignored.
        if (onSortClickListener != null) onSortClickListener.onSortClick(index);
    }

    public interface OnSortClickListener {
        void onSortClick(int order);
    }
}
