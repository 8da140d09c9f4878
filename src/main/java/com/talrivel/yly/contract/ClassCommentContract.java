/*
 * Pairs a View that takes AllCommentEntity data and a comment message with a Presenter that pages
 * comments by topic and reply and posts a comment.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.AllCommentEntity;

/**
 * ClassComment 的 View / Presenter 契约
 */
public interface ClassCommentContract {

    interface View extends BaseView<AllCommentEntity> {
        void onCommentSuccess(String msg);
    }

    interface Presenter {
        void getAllComment(String topicId, String targetReplyId, int currentPage);
        /**
         * targetId and rootId are longs, while topicId is a string.
         */
        void commentTopic(String topicId, long targetId, String content, long rootId);
    }
}
