/*
 * Binds each answer reply with content, time and the author's nickname. When the reply targets
 * someone, it also shows a second nickname for that target. Tapping either nickname calls the
 * registered OnNickNameClickListener with the displayed name and that user's id.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.AllReplyEntity;

import java.util.List;

/**
 * 问答的全部回复，点昵称回复此人
 */
public class AllReplayAdapter extends BaseQuickAdapter<AllReplyEntity.EntityBean.ListBean, BaseViewHolder> {
    private OnNickNameClickListener onNickNameClickListener;

    public AllReplayAdapter(int layoutResId, @Nullable List<AllReplyEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setOnNickNameClickListener(OnNickNameClickListener onNickNameClickListener) {
        this.onNickNameClickListener = onNickNameClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllReplyEntity.EntityBean.ListBean item) {
        helper.setText(R.id.reply_content, item.getContent());
        helper.setText(R.id.reply_time, item.getCreateTime());
        // A missing author shows as an empty name, and the click handler below checks the author
        // again, so such a row ignores taps.
        String nickName = item.getUserMap() != null ? item.getUserMap().getNickname() : "";
        helper.setText(R.id.reply_nick_name, nickName);
        // Listeners are replaced on every bind and capture this item, so a recycled view reports
        // the row it currently shows; with no listener registered, taps do nothing.
        helper.getView(R.id.reply_nick_name).setOnClickListener(v -> {
            if (onNickNameClickListener != null && item.getUserMap() != null) {
                onNickNameClickListener.onNickNameClick(nickName, item.getUserMap().getId());
            }
        });
        boolean hasTo = item.getToUserMap() != null;
        // setGone shows the target layout only when a target user exists, and hides the whole
        // block otherwise.
        helper.setGone(R.id.reply_to_layout, hasTo);
        if (hasTo) {
            String toNickName = item.getToUserMap().getNickname();
            helper.setText(R.id.reply_to_nick_name, toNickName);
            helper.getView(R.id.reply_to_nick_name).setOnClickListener(v -> {
                if (onNickNameClickListener != null) {
                    onNickNameClickListener.onToNickNameClick(toNickName, item.getToUserMap().getId());
                }
            });
        }
    }

    /**
     * Callbacks for the author's nickname and the reply target's nickname, each passing the
     * displayed name and that user's id.
     */
    public interface OnNickNameClickListener {
        void onNickNameClick(String nickName, int userId);

        void onToNickNameClick(String toNickName, int toUserId);
    }
}
