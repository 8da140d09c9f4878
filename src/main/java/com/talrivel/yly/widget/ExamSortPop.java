/*
 * Sort menu for past papers whose rows come from four string resources, in the order sort1, sort5,
 * sort4, sort3.
 */
package com.talrivel.yly.widget;

import android.content.Context;

import com.talrivel.yly.R;

/**
 * 真题排序：1 默认，2 时间，3 价格从高到低，4 价格从低到高
 */
public class ExamSortPop extends ChoiceListPop {
    private OnSortClickListener onSortClickListener;

    public ExamSortPop(Context context) {
        super(context, context.getString(R.string.sort1), context.getString(R.string.sort5),
                context.getString(R.string.sort4), context.getString(R.string.sort3));
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    protected void onChoice(int index) {
        // Row indices are shifted by one so the callback value is 1-based: the first row sends 1
        // and the fourth sends 4.
        if (onSortClickListener != null) onSortClickListener.onSortClick(index + 1);
    }

    public interface OnSortClickListener {
        void onSortClick(int sortType);
    }
}
