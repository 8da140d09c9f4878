/*
 * Lists the goods being ordered together, one row per ShopVoListBean from the price refresh
 * result, with shop name and real price.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.RefreshPriceEntity;

import java.util.List;

/**
 * 下单时的多个商品
 */
public class SubmitPackageOrderAdapter extends BaseQuickAdapter<RefreshPriceEntity.EntityBean.ShopVoListBean, BaseViewHolder> {

    public SubmitPackageOrderAdapter(int layoutResId, @Nullable List<RefreshPriceEntity.EntityBean.ShopVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshPriceEntity.EntityBean.ShopVoListBean item) {
        helper.setText(R.id.submit_child_name, item.getShopName());
        // Same view ids as SubmitChildOrderAdapter; realPrice is shown behind a yuan sign without
        // formatting, e.g. 99 becomes ¥99.
        helper.setText(R.id.submit_child_price, "¥" + item.getRealPrice());
    }
}
