/*
 * Binds each membership plan with its title and price, and switches the row background between a
 * checked and a normal drawable according to the item's check flag.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.UserMemberListEntity;

import java.util.List;

/**
 * 会员套餐列表，选中项高亮
 */
public class MemberListAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean, BaseViewHolder> {

    public MemberListAdapter(int layoutResId, @Nullable List<UserMemberListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {
        helper.setText(R.id.member_item_title, item.getTitle());
        helper.setText(R.id.member_item_price, "¥" + item.getPrice());
        // The adapter never changes the flag itself, so moving the highlight means updating
        // isCheck on the items and rebinding the rows.
        helper.setBackgroundRes(R.id.member_item_layout, item.isCheck() ? R.drawable.member_item_checked : R.drawable.member_item_normal);
    }
}
