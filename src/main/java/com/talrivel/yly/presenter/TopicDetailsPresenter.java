/*
 * Drives a topic detail screen: it loads the topic itself, pages through its comments, and sends
 * comments, likes and reports, each through TopicDetailsModel. Every method follows the same
 * sequence. It stages named parameters in ParameterUtils, takes the resulting TreeMap to compute a
 * signature and read its timestamp, then subscribes to the model call and routes success,
 * server-side failure or a thrown error to the view. The comment pager also keeps isMore, which
 * the screen can read to decide whether another page may exist. Four of the five methods read the
 * user id from preferences.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.TopicDetailsContract;
import com.talrivel.yly.entity.LikeTopicEntity;
import com.talrivel.yly.entity.TopicCommentEntity;
import com.talrivel.yly.entity.TopicDetailsEntity;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.model.TopicDetailsModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * function:话题详情
 */

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter {
    private Context mContext;
    private TopicDetailsModel model;
    /**
     * Set by each reply that reaches the comment-page success consumer. It is true when the reply
     * reports more pages than the requested currentPage, and false otherwise. The error consumer
     * leaves it unchanged.
     */
    public boolean isMore;

    public TopicDetailsPresenter(Context context) {
        this.mContext = context;
        this.model = new TopicDetailsModel();
    }

    @Override
    public void getTopicDetailsComment(final String userId, String topicId, final int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTopicDetailsComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), topicId, currentPage).subscribe(new Consumer<TopicDetailsEntity>() {
            @Override
            public void accept(TopicDetailsEntity response) throws Exception {
                // Example: getPages of 3 with currentPage 2 gives isMore true, while currentPage 3
                // gives false. A null entity also gives false.
                if (response.getEntity() != null && response.getEntity().getPages() > currentPage) {
                    isMore = true;
                } else {
                    isMore = false;
                }
                // A non-empty list is delivered whatever the page number. applyResult is called on
                // this outcome and on every other outcome of this request, including the error
                // consumer.
                if (response.isSuccess() && response.getEntity() != null && response.getEntity().getList() != null && response.getEntity().getList().size() != 0) {
                    mView.showDataSuccess(response);
                    mView.showContentView();
                    mView.applyResult();
                } else if (response.isSuccess() && response.getEntity() == null && currentPage != 1) {
                    mView.applyResult();
                    mView.showContentView();
                    isMore = false;
                } else if (response.isSuccess() && (response.getEntity() == null || response.getEntity().getList() == null || response.getEntity().getList().size() == 0) && currentPage == 1) {
                    mView.onEmpty();
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showContentView();
                    mView.showDataError(response.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("数据异常:" + throwable.getMessage());
                mView.applyResult();
                mView.showContentView();
                Log.e("zqerror", "获取话题详情评论列表异常:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void getTopicDetails(final String topicId) {
        // The signed user id comes from preferences, while the topic id arrives as the caller's
        // argument.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTopicDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, topicId).subscribe(new Consumer<TopicEntity>() {
            @Override
            public void accept(TopicEntity response) throws Exception {
                if (response.isSuccess()) {
                    mView.onDetailsSuccess(response);
                } else {
                    mView.showDataError(response.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // Each error consumer in this class shows a prefixed message, restores the content
                // view and logs under zqerror. Only the comment-list consumer also calls
                // applyResult.
                mView.showDataError("数据异常:" + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "获取话题详情异常:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void commentTopic(String topicId, long targetId, String content, long rootId) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        // targetId and rootId are longs. They are signed as their decimal strings but passed to
        // the model as long values, so both forms carry the same numbers.
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.commentTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, topicId, targetId, content, rootId).subscribe(new Consumer<TopicCommentEntity>() {
            @Override
            public void accept(TopicCommentEntity response) throws Exception {
                if (response.isSuccess()) {
                    // On success, only the server message is passed on, not the comment entity
                    // itself.
                    mView.onCommentSuccess(response.getMessage());
                } else {
                    mView.showDataError(response.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("话题评论异常:" + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "话题评论异常:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void likeTopic(String topicId) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.likeTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, topicId).subscribe(new Consumer<LikeTopicEntity>() {
            @Override
            public void accept(LikeTopicEntity response) throws Exception {
                if (response.isSuccess()) {
                    // The whole LikeTopicEntity goes to the view, whereas the comment and report
                    // paths pass only the message.
                    mView.onLikeSuccess(response);
                } else {
                    mView.showDataError(response.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("话题点赞异常:" + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "话题点赞异常:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void topicReport(String content, String targetId, String tableIndex) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", content);
        // The report keys differ from the argument names: targetId is signed under topicId and
        // tableIndex under type. The model receives the arguments in the order content, targetId,
        // tableIndex.
        ParameterUtils.putParams("topicId", targetId);
        ParameterUtils.putParams("type", tableIndex);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.topicReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, content, targetId, tableIndex).subscribe(new Consumer<TopicCommentEntity>() {
            @Override
            public void accept(TopicCommentEntity response) throws Exception {
                if (response.isSuccess()) {
                    mView.onReportSuccess(response.getMessage());
                } else {
                    mView.showDataError(response.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("话题举报异常:" + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "话题举报异常:" + throwable.getMessage());
            }
        }));
    }
}
