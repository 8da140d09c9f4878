/*
 * Shows each question's score as user score over full score. The circle is filled blue when the
 * user reached at least the full score, and grey otherwise.
 */
package com.talrivel.yly.exam.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamReportQuestionEntity;

import java.util.List;

/**
 * 练习报告：每题的得分/分值，满分为实心蓝底
 */
public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {

    public ExamReportAdapter(int layoutResId, @Nullable List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        helper.setText(R.id.exam_report_option, format(item.getUserScore()) + "/" + format(item.getScore()));
        // The check uses >=, so a score equal to the full mark counts as full, for example 10/10.
        boolean full = item.getUserScore() >= item.getScore();
        helper.setBackgroundRes(R.id.exam_report_option, full ? R.drawable.oval_line_blue_select : R.drawable.oval_line_option_gray);
        helper.setTextColor(R.id.exam_report_option, mContext.getResources().getColor(full ? R.color.white : R.color.col_3e83e5));
    }

    /**
     * Drops the decimal part only for whole numbers: 5.0 shows as 5 and 2.5 stays 2.5, so 5.0 out
     * of 10.0 reads 5/10.
     */
    private static String format(double score) {
        return score == (long) score ? String.valueOf((long) score) : String.valueOf(score);
    }
}
