/*
 * Binds subordinate promoter rows: each shows a display name and the time the promoter was
 * created.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.AgentUserListBean;

import java.util.List;

/**
 * 下级推广员
 */
public class SubordinatePromoterAdapter extends BaseQuickAdapter<AgentUserListBean.AgentUserBean, BaseViewHolder> {

    public SubordinatePromoterAdapter(int layoutResId, @Nullable List<AgentUserListBean.AgentUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentUserListBean.AgentUserBean item) {
        // Falls back to the mobile number when the nickname is null or empty. There is no email or
        // anonymous fallback, unlike QuestionDetailAdapter.showName.
        helper.setText(R.id.subord_item_name, TextUtils.isEmpty(item.getNickname()) ? item.getMobile() : item.getNickname());
        helper.setText(R.id.subord_item_time, item.getCreateTime());
    }
}
