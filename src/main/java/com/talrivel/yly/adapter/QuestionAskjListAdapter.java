/*
 * Binds each follow-up question and, when present, its follow-up answer, each shown behind a fixed
 * prefix.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.QuestionTeacherDetailEntity;

import java.util.List;

/**
 * 问答的追问与追答
 */
public class QuestionAskjListAdapter extends BaseQuickAdapter<QuestionTeacherDetailEntity.EntityBean.QaAddListBean, BaseViewHolder> {

    public QuestionAskjListAdapter(int layoutResId, @Nullable List<QuestionTeacherDetailEntity.EntityBean.QaAddListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTeacherDetailEntity.EntityBean.QaAddListBean item) {
        helper.setText(R.id.ask_content, "追问：" + item.getAddContext());
        // A null or empty reply counts as unanswered, and setGone then removes the answer view;
        // the answer text is written only when it will be shown.
        boolean replied = item.getReplyContext() != null && !item.getReplyContext().isEmpty();
        helper.setGone(R.id.ask_reply_content, replied);
        if (replied) {
            helper.setText(R.id.ask_reply_content, "追答：" + item.getReplyContext());
        }
    }
}
