/*
 * Binds each course review with its content and time, plus the reviewer's nickname and avatar, the
 * avatar URI produced by UriUtils from the online picture base.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * 课程评价列表
 */
public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;

    public CourseDetailFeedBackAdapter(int layoutResId, @Nullable List<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        helper.setText(R.id.feedback_content, item.getContent());
        helper.setText(R.id.feedback_time, item.getCreateTime());
        // Both branches write the name and the avatar, so a recycled row never keeps the previous
        // reviewer's details when the user is missing.
        if (item.getUser() != null) {
            helper.setText(R.id.feedback_user_name, item.getUser().getNickname());
            SimpleDraweeView avatar = helper.getView(R.id.feedback_user_avatar);
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        } else {
            helper.setText(R.id.feedback_user_name, "");
            SimpleDraweeView avatar = helper.getView(R.id.feedback_user_avatar);
            // The cast selects the Uri overload of setImageURI, because a bare null would be
            // ambiguous with the String overload; passing null leaves the avatar with no image to
            // load.
            avatar.setImageURI((Uri) null);
        }
    }
}
