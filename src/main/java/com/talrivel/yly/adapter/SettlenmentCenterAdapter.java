/*
 * Binds settlement record rows, one per SettlementListBean, showing when each settlement was
 * created and its amount.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.SettlementListEntity;

import java.util.List;

/**
 * 结算记录
 */
public class SettlenmentCenterAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {

    public SettlenmentCenterAdapter(int layoutResId, @Nullable List<SettlementListEntity.EntityBean.SettlementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
        helper.setText(R.id.settlement_item_time, item.getCreateTime());
        // The amount is concatenated as returned behind a yuan sign, with no rounding or
        // formatting; money 12.5 shows as ¥12.5.
        helper.setText(R.id.settlement_item_money, "¥" + item.getMoney());
    }
}
