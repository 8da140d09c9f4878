/*
 * Fills a class row's name, member count and image on each bind, and opens ClassDetailsActivity
 * through the host fragment when a row is tapped. The bundle carries the class id and name, plus
 * the small image URL when the row has one. In joinable mode convert also registers the join
 * button for child clicks, so the host's OnItemChildClickListener receives them.
 */
package com.talrivel.yly.community.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.community.ClassDetailsActivity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 班级列表（推荐、我的班级）共用的行：点一行进入班级详情；joinable 时未加入的班级显示加入按钮。
 */
class ClassListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Fixed at construction; ClassAllListFragment passes true and ClassMyFragment passes false.
     */
    private final boolean joinable;

    ClassListAdapter(boolean joinable, BaseFragment<?, ?> host) {
        super(R.layout.item_class_list);
        this.joinable = joinable;
        setOnItemClickListener((a, view, position) -> {
            ClassAllEntity.EntityBean.ListBean item = getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(item.getId()));
            bundle.putString(Constant.CLASS_NAME, item.getClassName());
            if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
                bundle.putString(Constant.USER_HEAD_URL, item.getImageMap().getMobileUrlMap().getSmall());
            }
            host.startActivity(ClassDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_class_name, item.getClassName())
                .setText(R.id.item_class_num, item.getUserNum() + "人已加入")
                .setGone(R.id.item_class_join, joinable && !item.isJoin());
        if (joinable) {
            helper.addOnClickListener(R.id.item_class_join);
        }
        SimpleDraweeView img = helper.getView(R.id.item_class_img);
        // When the row has no image map or mobile URL map, the image view is left untouched.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getSmall()));
        }
    }
}
