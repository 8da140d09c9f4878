/*
 * Binds a paper row with its name and price, and picks its buttons from the purchase state. Bought
 * papers show only the enter button. Other papers show the buy button, plus the open-member button
 * for member papers. A price above 0 shows the price and 立即报名; 0 or less shows 免费 and 免费加入. Taps
 * on the three buttons go to the child click listener the caller sets.
 */
package com.talrivel.yly.exam.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamListEntity;

import java.util.List;

/**
 * 真题列表：已报名的直接进入考试；未报名的收费试卷显示“立即报名”，免费的显示“免费加入”；
 * 会员试卷另可开通会员
 */
public class ExamRealTestAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExamRealTestAdapter(int layoutResId, @Nullable List<ExamListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.exam_real_name, item.getExamName());
        helper.setText(R.id.exam_real_price, item.getPrice() > 0 ? "¥" + item.getPrice() : "免费");
        // A missing buy status counts as not bought.
        boolean bought = item.getExamBuyStatus() != null && item.getExamBuyStatus().isBuy();
        helper.setGone(R.id.exam_now_in, bought)
                .setGone(R.id.buy_now, !bought)
                .setGone(R.id.open_member, !bought && item.isMember());
        helper.setText(R.id.buy_now, item.getPrice() > 0 ? "立即报名" : "免费加入");
        helper.addOnClickListener(R.id.exam_now_in).addOnClickListener(R.id.buy_now).addOnClickListener(R.id.open_member);
    }
}
