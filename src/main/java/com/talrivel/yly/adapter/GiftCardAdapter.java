/*
 * Shows each gift card's code and password behind fixed labels, and registers the activation
 * button as a child click so the host handles activation through the item-child-click listener.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.GiftCardEntity;

import java.util.List;

/**
 * 我的礼卡列表，按钮激活该卡
 */
public class GiftCardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {

    public GiftCardAdapter(int layoutResId, @Nullable List<GiftCardEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardEntity.EntityBean.ListBean item) {
        // The label is built by string concatenation, so a null code shows as the text null.
        helper.setText(R.id.gift_card_code, "卡号：" + item.getCode());
        helper.setText(R.id.gift_card_pwd, "密码：" + item.getCodePwd());
        helper.addOnClickListener(R.id.gift_card_activation);
    }
}
