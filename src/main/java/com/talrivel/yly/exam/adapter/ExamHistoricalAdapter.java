/*
 * Lists exam records, and a record's status decides which buttons it shows. Status 2 shows the
 * score with the again, analysis and report buttons. Any other status shows 未交卷 and only the
 * continue button. Every button passes a fixed tag from 0 to 3, together with the row's bean, to
 * the single listener set through setOnChildBtnClickListener.
 */
package com.talrivel.yly.exam.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamMyHistoryEntity;

import java.util.List;

/**
 * 考试记录：未交卷的可继续考试（0）；已交卷的可重新考试（1）、查看解析（2）、查看报告（3）
 */
public class ExamHistoricalAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean, BaseViewHolder> {
    /**
     * 记录状态：2 为已交卷
     */
    private static final int STATUS_FINISH = 2;
    private OnChildBtnClickListener onChildBtnClickListener;

    public ExamHistoricalAdapter(int layoutResId, @Nullable List<ExamMyHistoryEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    public void setOnChildBtnClickListener(OnChildBtnClickListener onChildBtnClickListener) {
        this.onChildBtnClickListener = onChildBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean item) {
        boolean finish = item.getStatus() == STATUS_FINISH;
        helper.setText(R.id.exam_history_name, item.getPaperName());
        helper.setText(R.id.exam_history_time, item.getUpdateTime());
        helper.setText(R.id.exam_history_score, finish ? "得分：" + item.getScore() : "未交卷");
        // In this library, setGone(id, true) makes the view visible, so a finished record shows
        // again, analysis and report, and an unfinished one shows only continue.
        helper.setGone(R.id.exam_history_continue, !finish)
                .setGone(R.id.exam_history_again, finish)
                .setGone(R.id.exam_history_analysis, finish)
                .setGone(R.id.exam_history_report, finish);
        // Listeners are set on all four buttons, hidden ones included, and replaced on each bind,
        // so a recycled row reports its current item.
        click(helper, R.id.exam_history_continue, 0, item);
        click(helper, R.id.exam_history_again, 1, item);
        click(helper, R.id.exam_history_analysis, 2, item);
        click(helper, R.id.exam_history_report, 3, item);
    }

    private void click(BaseViewHolder helper, int viewId, int tag, ExamMyHistoryEntity.EntityBean item) {
        // The listener field is read at click time, so setting it after binding still works. While
        // it is null, taps do nothing.
        helper.getView(viewId).setOnClickListener(v -> {
            if (onChildBtnClickListener != null) onChildBtnClickListener.onChildBtnClick(tag, item);
        });
    }

    public interface OnChildBtnClickListener {
        void onChildBtnClick(int tag, ExamMyHistoryEntity.EntityBean id);
    }
}
