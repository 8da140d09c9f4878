/*
 * Builds a new BGAMeiTuanRefreshViewHolder on the application context on every call. It uses the
 * app's pull-down arrow, one loading animation for both the release-to-refresh and refreshing
 * states, and a loading-more caption.
 */
package com.talrivel.yly.util;

import com.talrivel.yly.R;
import com.talrivel.yly.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * 列表下拉刷新/上拉加载的头部样式
 */
public class RefreshUtil {

    /**
     * @param loadMoreEnabled 是否可以上拉加载更多
     */
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean loadMoreEnabled) {
        BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), loadMoreEnabled);
        holder.setPullDownImageResource(R.mipmap.refresh_head_arrow);
        holder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_loding);
        holder.setRefreshingAnimResId(R.drawable.bga_refresh_loding);
        holder.setLoadingMoreText("加载中...");
        return holder;
    }
}
