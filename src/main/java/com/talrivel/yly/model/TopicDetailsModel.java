/*
 * Serves a topic detail screen with six requests: paged comments, the topic itself, posting a
 * comment, liking, reporting and loading all replies under one comment. Each forwards its
 * arguments to the API, subscribes on the IO scheduler and observes on the Android main thread.
 * The class keeps no state, so refreshing lists after a write is left to the caller.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.AllCommentEntity;
import com.talrivel.yly.entity.LikeTopicEntity;
import com.talrivel.yly.entity.TopicCommentEntity;
import com.talrivel.yly.entity.TopicDetailsEntity;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopicDetailsModel {

    /**
     * currentPage is an int passed unchanged.
     */
    public Observable<TopicDetailsEntity> getTopicDetailsComment(String privateKey, String sign, String timeStamp, String topicId, int currentPage) {
        return RetrofitUtil.getDemoApi().getTopicDetailsComment(privateKey, sign, timeStamp, topicId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicEntity> getTopicDetails(String privateKey, String sign, String timeStamp, String userId, String topicId) {
        return RetrofitUtil.getDemoApi().getTopicDetails(privateKey, sign, timeStamp, userId, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * targetId and rootId are longs, unlike the string topicId, so they cannot be swapped with it
     * by mistake. Their values are passed unchanged.
     */
    public Observable<TopicCommentEntity> commentTopic(String privateKey, String sign, String timeStamp, String userId, String topicId, long targetId, String content, long rootId) {
        return RetrofitUtil.getDemoApi().commentTopic(privateKey, sign, timeStamp, userId, topicId, targetId, content, rootId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LikeTopicEntity> likeTopic(String privateKey, String sign, String timeStamp, String userId, String topicId) {
        return RetrofitUtil.getDemoApi().likeTopic(privateKey, sign, timeStamp, userId, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * topicReport returns the same TopicCommentEntity result type as commentTopic.
     */
    public Observable<TopicCommentEntity> topicReport(String privateKey, String sign, String timeStamp, String userId, String content, String topicId, String type) {
        return RetrofitUtil.getDemoApi().topicReport(privateKey, sign, timeStamp, userId, content, topicId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * targetReplyId is a string here, while commentTopic uses long ids. currentPage is an int.
     */
    public Observable<AllCommentEntity> getAllComment(String privateKey, String sign, String timeStamp, String topicId, String targetReplyId, int currentPage) {
        return RetrofitUtil.getDemoApi().getAllComment(privateKey, sign, timeStamp, topicId, targetReplyId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
