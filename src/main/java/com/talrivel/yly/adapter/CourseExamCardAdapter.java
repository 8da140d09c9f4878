/*
 * Binds answer-sheet cells for an exam, one cell per ExamCardEntity. Each cell shows the entry's
 * trueIndex, and its colours follow the entry's finish flag.
 */
package com.talrivel.yly.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamCardEntity;

import java.util.List;

/**
 * 考试题答题卡Adapter
 */
public class CourseExamCardAdapter extends BaseQuickAdapter<ExamCardEntity, BaseViewHolder> {

    public CourseExamCardAdapter(@LayoutRes int layoutResId, @Nullable List<ExamCardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity item) {
        // The index is turned into a string because passing a bare int to setText would be treated
        // as a string resource id.
        helper.setText(R.id.exma_card_option, String.valueOf(item.getTrueIndex()));
        // A finished entry gets white text on the blue selected oval, and an unfinished one gets
        // blue text on the gray oval, so the sheet shows at a glance which questions have answers.
        if (item.isFinish()) {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        } else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }
}
