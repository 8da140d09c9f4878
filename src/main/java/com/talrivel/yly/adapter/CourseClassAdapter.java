/*
 * Binds each class attached to a course with its name and a small mobile image, using the fixed
 * item_course_class layout.
 */
package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.LiveInteractiveEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 课程绑定的班级（横向列表）
 */
public class CourseClassAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {

    public CourseClassAdapter() {
        super(R.layout.item_course_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
        helper.setText(R.id.course_class_name, item.getName());
        SimpleDraweeView img = helper.getView(R.id.course_class_img);
        // The image is loaded only when both the image map and its mobile URL map exist, taking
        // the small variant; otherwise setImageURI is not called in this bind.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getSmall()));
        }
    }
}
