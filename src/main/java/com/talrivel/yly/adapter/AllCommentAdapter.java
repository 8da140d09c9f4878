/*
 * Binds each reply under a topic comment with its content and time, plus the author's nickname and
 * avatar when a user is attached. The avatar URI is built by UriUtils from the online picture
 * base. The reply button is registered as a child click, so the host receives it through the
 * adapter's item-child-click listener.
 */
package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.AllCommentEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 话题评论的全部回复，点击回复按钮回复该条
 */
public class AllCommentAdapter extends BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> {

    public AllCommentAdapter() {
        super(R.layout.item_all_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {
        helper.setText(R.id.all_comment_content, item.getContent());
        helper.setText(R.id.all_comment_date, item.getCreateTime());
        // When the user is null, the name and avatar views are not written in this bind.
        if (item.getUser() != null) {
            helper.setText(R.id.all_comment_user_name, item.getUser().getNickname());
            SimpleDraweeView icon = helper.getView(R.id.all_comment_user_icon);
            icon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        }
        helper.addOnClickListener(R.id.all_comment_reply);
    }
}
