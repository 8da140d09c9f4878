/*
 * Lists the courses inside an existing order being paid again, one row per order detail, showing
 * course name and real price.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.MyOrderEntity;

import java.util.List;

/**
 * 重新支付时订单里的商品
 */
public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {

    public SubmitChildOrderAdapter(int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        helper.setText(R.id.submit_child_name, item.getCourseName());
        // Uses the same view ids as SubmitPackageOrderAdapter, so one item layout fits both; the
        // price is prefixed with ¥ unformatted.
        helper.setText(R.id.submit_child_price, "¥" + item.getRealPrice());
    }
}
