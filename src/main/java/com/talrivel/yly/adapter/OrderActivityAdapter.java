/*
 * Binds each activity that can be joined when placing an order to a single name text view, with
 * the layout supplied by the caller. Selection is not tracked here, and taps arrive through the
 * adapter's standard item click listener.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.SubmitOrderEntity;

import java.util.List;

/**
 * 下单时可参加的活动
 */
public class OrderActivityAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.ActivityBean, BaseViewHolder> {

    public OrderActivityAdapter(int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.ActivityBean item) {
        helper.setText(R.id.order_activity_name, item.getActivityName());
    }
}
