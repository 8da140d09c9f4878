/*
 * Lists income entries within a settlement period, one row per EntityBean, with the shop name,
 * time and amount.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.InComeListEntity;

import java.util.List;

/**
 * 结算周期内的收益明细
 */
public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(int layoutResId, @Nullable List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        helper.setText(R.id.earing_item_name, item.getShopName());
        helper.setText(R.id.earing_item_time, item.getCreateTime());
        // Income is shown as a plus sign followed by the raw money value, e.g. 8.8 shows +8.8.
        helper.setText(R.id.earing_item_money, "+" + item.getMoney());
    }
}
