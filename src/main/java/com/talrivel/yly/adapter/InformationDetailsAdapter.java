/*
 * Binds each recommended article below an information detail with its title and creation time. The
 * row registers no child click targets, so taps arrive only through the adapter's item click
 * listener.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.InformationListEntity;

import java.util.List;

/**
 * 资讯详情下方的推荐文章
 */
public class InformationDetailsAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.RecommendListBean, BaseViewHolder> {

    public InformationDetailsAdapter(int layoutResId, @Nullable List<InformationListEntity.EntityBean.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListEntity.EntityBean.RecommendListBean item) {
        helper.setText(R.id.information_item_title, item.getTitle());
        helper.setText(R.id.information_item_time, item.getCreateTime());
    }
}
