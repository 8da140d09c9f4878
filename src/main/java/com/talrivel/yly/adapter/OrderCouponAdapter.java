/*
 * Binds each usable coupon code together with the title of its coupon.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.SubmitOrderEntity;

import java.util.List;

/**
 * 下单时可用的优惠券
 */
public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        helper.setText(R.id.coupon_code, item.getCode());
        // The title is set only when the coupon object exists, while the code is shown either way.
        if (item.getCoupon() != null) {
            helper.setText(R.id.coupon_title, item.getCoupon().getTitle());
        }
    }
}
