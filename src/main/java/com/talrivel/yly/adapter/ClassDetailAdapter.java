/*
 * Fills the single text view of the fixed item_class_detail layout with each PublicEntity's
 * message; rows register no child click targets.
 */
package com.talrivel.yly.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.PublicEntity;

import java.util.List;

/**
 * 班级详情列表
 */
public class ClassDetailAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    private Context context;

    public ClassDetailAdapter(List<PublicEntity> data, Context context) {
        super(R.layout.item_class_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicEntity item) {
        helper.setText(R.id.class_detail_item_tv, item.getMessage());
    }
}
