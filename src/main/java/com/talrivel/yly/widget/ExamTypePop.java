/*
 * Type menu for exam records. Both the rows and the names sent back come from TYPE_NAMES, so the
 * index and label always match.
 */
package com.talrivel.yly.widget;

import android.content.Context;

/**
 * 考试记录分类：0 全部，其余为试卷类型
 */
public class ExamTypePop extends ChoiceListPop {
    private static final String[] TYPE_NAMES = {"全部", "真题测验", "自由组卷", "考点练习", "错题练习"};
    private OnTypeClickListener onTypeClickListener;

    public ExamTypePop(Context context) {
        super(context, TYPE_NAMES);
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    @Override
    protected void onChoice(int index) {
        // Choosing the third row sends 2 and "自由组卷", because the index passed back is 0-based.
        if (onTypeClickListener != null) onTypeClickListener.onTypeClick(index, TYPE_NAMES[index]);
    }

    public interface OnTypeClickListener {
        void onTypeClick(int type, String typeName);
    }
}
