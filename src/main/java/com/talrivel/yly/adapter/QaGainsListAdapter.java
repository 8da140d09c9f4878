/*
 * Binds each question-and-answer earning entry with its title, time and amount, using the fixed
 * item_qa_gains layout.
 */
package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.QaGainsEntity;

/**
 * 问答收益明细
 */
public class QaGainsListAdapter extends BaseQuickAdapter<QaGainsEntity.EntityBean.ListBean, BaseViewHolder> {

    public QaGainsListAdapter() {
        super(R.layout.item_qa_gains);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaGainsEntity.EntityBean.ListBean item) {
        helper.setText(R.id.qa_gains_title, item.getTitle());
        helper.setText(R.id.qa_gains_time, item.getCreateTime());
        // A plus sign is always put before the earning's default string form, whatever its sign.
        helper.setText(R.id.qa_gains_money, "+" + item.getEarning());
    }
}
