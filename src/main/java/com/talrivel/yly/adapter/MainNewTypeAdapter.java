/*
 * Binds live courses with name, price text and a large mobile image loaded through UriUtils from
 * the online picture base.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.LiveCourseListEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * 直播课程列表
 */
public class MainNewTypeAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;
    private int localUserId;

    public MainNewTypeAdapter(Context context, int layoutResId, @Nullable List<LiveCourseListEntity.EntityBean.ListBean> data, int localUserId) {
        super(layoutResId, data);
        this.context = context;
        this.localUserId = localUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.live_course_name, item.getCourseName());
        // A real price of exactly 0 shows the free label; any other value is appended after the ¥
        // sign in Java's default string form of the number.
        helper.setText(R.id.live_course_price, item.getRealPrice() == 0 ? "免费" : "¥" + item.getRealPrice());
        SimpleDraweeView img = helper.getView(R.id.live_course_img);
        // The image is set only when both the image map and its mobile URL map exist.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        }
    }
}
