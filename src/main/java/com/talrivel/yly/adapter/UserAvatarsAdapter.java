/*
 * Shows the avatars of users who paid to view a question, one image per AttendListBean.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.QuestionAttendEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * 付费围观者头像
 */
public class UserAvatarsAdapter extends BaseQuickAdapter<QuestionAttendEntity.EntityBean.AttendListBean, BaseViewHolder> {

    public UserAvatarsAdapter(int layoutResId, @Nullable List<QuestionAttendEntity.EntityBean.AttendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAttendEntity.EntityBean.AttendListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.user_avatar_img);
        // The avatar path is turned into a URI with Constant.ONLINEPIC as base via
        // UriUtils.getUri. This is the same way the comment adapters build avatar URIs.
        avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getAvatar()));
    }
}
