/*
 * Couples a View typed to TopicDetailsEntity with a five-method Presenter for a topic's comments,
 * detail, commenting, liking and reporting. The View adds an argument-free onEmpty and four result
 * callbacks, two of which take only a String message.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.LikeTopicEntity;
import com.talrivel.yly.entity.TopicDetailsEntity;
import com.talrivel.yly.entity.TopicEntity;

/**
 * TopicDetails 的 View / Presenter 契约
 */
public interface TopicDetailsContract {

    interface View extends BaseView<TopicDetailsEntity> {
        void onEmpty();
        void onDetailsSuccess(TopicEntity data);
        void onCommentSuccess(String message);
        void onLikeSuccess(LikeTopicEntity message);
        void onReportSuccess(String message);
    }

    interface Presenter {
        void getTopicDetailsComment(String userId, String topicId, int currentPage);
        void getTopicDetails(String topicId);
        /**
         * targetId and rootId are longs, while topicId stays a String.
         */
        void commentTopic(String topicId, long targetId, String content, long rootId);
        void likeTopic(String topicId);
        void topicReport(String content, String targetId, String tableIndex);
    }
}
