/*
 * Binds the courses inside one order with their name and price, and the constructor decides once
 * whether prices appear.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.MyOrderEntity;

import java.util.List;

/**
 * 订单中的商品；showPrice 为 true 时（订单详情）显示每件商品的价格
 */
public class MyOrderChildAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {
    private boolean showPrice;

    public MyOrderChildAdapter(int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data, boolean showPrice) {
        super(layoutResId, data);
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        helper.setText(R.id.order_child_name, item.getCourseName());
        helper.setText(R.id.order_child_price, "¥" + item.getRealPrice());
        // setGone shows the price when showPrice is true and removes it from the layout when
        // false, which is why the order list passes false.
        helper.setGone(R.id.order_child_price, showPrice);
    }
}
