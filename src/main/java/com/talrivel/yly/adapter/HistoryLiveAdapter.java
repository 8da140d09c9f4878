/*
 * Binds past live courses with name, open time and status text, using LiveStatus so that this list
 * and the free live list label states alike; rows register no child click targets.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.FreeLiveEntity;

import java.util.List;

/**
 * 往期直播列表
 */
public class HistoryLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {

    public HistoryLiveAdapter(int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean.ListBean item) {
        helper.setText(R.id.history_live_name, item.getCourseName());
        helper.setText(R.id.history_live_time, item.getOpenTime());
        // A course with status 3 shows the replay label only when replay is 1.
        helper.setText(R.id.history_live_status, LiveStatus.text(item.getPlayStatus(), item.getReplay()));
    }
}
