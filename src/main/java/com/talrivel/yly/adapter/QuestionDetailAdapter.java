/*
 * Binds each question comment row: the poster's display name, time, content and avatar, an
 * optional reply-target name, and a "view all replies" link. The name, reply-target and view-all
 * taps go to the CommentClickListener set on the adapter, each with the comment id and the
 * relevant user id. Taps on the reply child view go through the base adapter's child-click
 * handling instead. Display names for both users come from showName's fallback chain, so a user
 * with no nickname still gets a readable label.
 */
package com.talrivel.yly.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.QuestionListEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 问答评论列表：点昵称回复，点“回复”子控件由页面处理，有回复时可查看全部
 */
public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Optional page callback. Each click handler checks it for null when the tap happens, so it
     * may be set after rows are bound.
     */
    private CommentClickListener commentClickListener;

    public QuestionDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListEntity.EntityBean.ListBean item) {
        QuestionListEntity.EntityBean.ListBean.UserMapBean user = item.getUserMap();
        // Computed once and captured by the click lambdas, so the name sent to the listener is the
        // same text the row shows.
        String nickName = showName(user);
        helper.setText(R.id.comment_nick_name, nickName);
        helper.setText(R.id.comment_time, item.getCreateTime());
        helper.setText(R.id.comment_content, item.getContent());
        SimpleDraweeView avatar = helper.getView(R.id.comment_avatar);
        avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, user.getAvatar()));
        // Registered with the base adapter's child-click mechanism, not with commentClickListener,
        // so the page handles it in its item child click callback.
        helper.addOnClickListener(R.id.comment_reply);
        helper.getView(R.id.comment_nick_name).setOnClickListener(v -> {
            if (commentClickListener != null) commentClickListener.onNickNameClick(nickName, item.getId(), user.getId());
        });
        QuestionListEntity.EntityBean.ListBean.UserMapBean toUser = item.getToUserMap();
        // setGone with true shows the view; the reply-target block appears only when the comment
        // was addressed to another user.
        helper.setGone(R.id.comment_to_layout, toUser != null);
        if (toUser != null) {
            String toName = showName(toUser);
            helper.setText(R.id.comment_to_nick_name, toName);
            helper.getView(R.id.comment_to_nick_name).setOnClickListener(v -> {
                if (commentClickListener != null) commentClickListener.onToNickNameClick(toName, item.getId(), toUser.getId());
            });
        }
        // Visible only for a positive reply count; with 3 replies the label reads 查看全部3条回复. The
        // text is still set while hidden.
        helper.setGone(R.id.comment_check_all, item.getReplyNum() > 0);
        helper.setText(R.id.comment_check_all, "查看全部" + item.getReplyNum() + "条回复");
        helper.getView(R.id.comment_check_all).setOnClickListener(v -> {
            if (commentClickListener != null) {
                commentClickListener.onCheckAllCommentClick(nickName, item.getCreateTime(), user.getAvatar(), item.getContent(), item.getId(), user.getId());
            }
        });
    }

    /**
     * 昵称为空时依次用手机号、邮箱，都没有则为匿名学员
     */
    private String showName(QuestionListEntity.EntityBean.ListBean.UserMapBean user) {
        // TextUtils.isEmpty treats null and "" alike, so a null nickname falls through to the
        // mobile number.
        if (!TextUtils.isEmpty(user.getNickname())) return user.getNickname();
        if (!TextUtils.isEmpty(user.getMobile())) return user.getMobile();
        if (!TextUtils.isEmpty(user.getEmail())) return user.getEmail();
        return "匿名学员";
    }

    public interface CommentClickListener {
        void onNickNameClick(String nickName, int parentId, int toUserId);

        void onToNickNameClick(String nickName, int parentId, int toUserId);

        void onCheckAllCommentClick(String toUserName, String replyTime, String avatarMap, String content, int replyId, int toUserId);
    }
}
