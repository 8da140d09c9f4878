/*
 * Binds each free live course with its name, open time and a status text from LiveStatus, and
 * shows the reservation button only on some rows.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.FreeLiveEntity;

import java.util.List;

/**
 * 免费直播列表，按钮为预约
 */
public class FreeLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;

    public FreeLiveAdapter(int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean.ListBean item) {
        helper.setText(R.id.free_live_name, item.getCourseName());
        helper.setText(R.id.free_live_time, item.getOpenTime());
        // For example, playStatus 3 with replay 1 shows the replay label, and an unknown status
        // shows an empty string.
        helper.setText(R.id.free_live_status, LiveStatus.text(item.getPlayStatus(), item.getReplay()));
        // 只有未开始且未预约的直播才显示预约按钮
        helper.setGone(R.id.free_live_reservation, item.getPlayStatus() == 2 && !item.isReservation());
        // The click is registered even when the button is gone, but a gone view receives no taps,
        // so only visible buttons reach the item-child-click listener.
        helper.addOnClickListener(R.id.free_live_reservation);
    }
}
