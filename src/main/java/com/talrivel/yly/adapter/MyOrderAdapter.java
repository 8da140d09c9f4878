/*
 * Binds each order with its number, time, price and status label, and shows the cancel button only
 * for unpaid orders. It also fills a nested list with the order's items through
 * MyOrderChildAdapter.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.MyOrderEntity;

import java.util.List;

/**
 * 我的订单列表，未支付订单可取消（子控件点击）
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;

    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean item) {
        helper.setText(R.id.order_item_no, "订单号：" + item.getOrderNo());
        helper.setText(R.id.order_item_time, item.getCreateTime());
        helper.setText(R.id.order_item_price, "¥" + item.getRealPrice());
        String status = item.getOrderStatus();
        // INIT maps to unpaid and SUCCESS to paid, and any other status, including null, falls
        // into cancelled. Calling equals on the constant keeps a null status from throwing.
        helper.setText(R.id.order_item_status, "INIT".equals(status) ? "待支付" : "SUCCESS".equals(status) ? "已支付" : "已取消");
        // Only INIT shows the cancel button; the click is still registered below, but a gone view
        // receives no taps.
        helper.setGone(R.id.order_item_cancel, "INIT".equals(status));
        helper.addOnClickListener(R.id.order_item_cancel);
        RecyclerView childList = helper.getView(R.id.order_item_child_list);
        childList.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and child adapter are built on every bind, and showPrice false
        // hides each item's price inside the order row.
        childList.setAdapter(new MyOrderChildAdapter(R.layout.item_my_order_child_list, item.getOrderDetailsList(), false));
    }
}
