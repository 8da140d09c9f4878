package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选项列表的条目点击回调
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
