/*
 * Binds topic comment rows with content, time, the commenter's name and avatar, and a reply-count
 * label. Two taps are forwarded to the OnReplyClickListener: replying to the comment, and opening
 * its replies. For a top-level comment, both callbacks pass the comment's own id as target and
 * root. Each callback also passes the row's adapter position, read at tap time.
 */
package com.talrivel.yly.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.TopicDetailsEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 话题评论列表：回复该评论，或查看它的全部回复
 */
public class TopicDetailsListAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;
    private OnReplyClickListener onReplyClickListener;

    public TopicDetailsListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailsEntity.EntityBean.ListBean item) {
        helper.setText(R.id.topic_comment_content, item.getContent());
        helper.setText(R.id.topic_comment_time, item.getCreateTime());
        // Name and avatar are written only when the comment carries a user object.
        if (item.getUser() != null) {
            helper.setText(R.id.topic_comment_user_name, item.getUser().getNickname());
            SimpleDraweeView icon = helper.getView(R.id.topic_comment_user_icon);
            icon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        }
        // Captured by the check-click lambda so the page knows whether the comment has replies to
        // open.
        boolean hasChild = item.getReplyCount() > 0;
        // With replyCount 4 the label reads 查看4条回复; with 0 it reads 暂无回复.
        helper.setText(R.id.topic_comment_check, hasChild ? "查看" + item.getReplyCount() + "条回复" : "暂无回复");
        helper.getView(R.id.topic_comment_reply).setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                // Ids are passed as strings here but as longs in onCommentClick. getLayoutPosition
                // is evaluated on click, so it reflects the row's current position rather than the
                // one at bind time.
                onReplyClickListener.onReplyClick(String.valueOf(item.getId()), String.valueOf(item.getId()), helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.topic_comment_check).setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                // hasChild tells the page whether there are replies to load; the same id is sent
                // as target and root.
                onReplyClickListener.onCommentClick(item.getId(), item.getId(), helper.getLayoutPosition(), hasChild);
            }
        });
    }

    public interface OnReplyClickListener {
        void onReplyClick(String targetId, String rootId, int postion);

        void onCommentClick(long targetId, long rootId, int poition, boolean hasChildCommit);
    }
}
