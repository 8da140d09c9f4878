/*
 * Fills the answer card grouped by question type, with one header row per group and one numbered
 * cell per question. Each cell shows getTrueIndex as its number. isFinish chooses between the
 * filled blue oval with white text and the grey oval with blue text.
 */
package com.talrivel.yly.exam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamCardSection;

import java.util.List;

/**
 * 答题卡：已作答的题为实心蓝底，按题型分组
 */
public class ExamCardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

    public ExamCardAdapter(int layoutResId, int sectionHeadResId, List<ExamCardSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
        helper.setText(R.id.exam_card_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardSection item) {
        ExamCardEntity entity = item.t;
        // String.valueOf is needed, because passing the int straight to setText would treat it as
        // a string resource id.
        helper.setText(R.id.exma_card_option, String.valueOf(entity.getTrueIndex()));
        if (entity.isFinish()) {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        } else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }
}
