/*
 * Pairs a View that takes AllReplyEntity data and a comment result with a Presenter that pages the
 * child replies of one reply and posts a comment.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AllReplyEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * AllReply 的 View / Presenter 契约
 */
public interface AllReplyContract {

    interface View extends BaseView<AllReplyEntity> {
        void showCommentSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        /**
         * The page number is passed as a string.
         */
        void getChildReplyListByReplyId(String replyId, String currentPage);
        void comment(String qaId, String context, String parentId, String toUserId);
    }
}
