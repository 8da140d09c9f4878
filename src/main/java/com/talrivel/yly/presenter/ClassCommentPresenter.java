/*
 * Loads pages of replies under one topic comment and posts new replies through TopicDetailsModel.
 * Each request builds a signed parameter set from the static ParameterUtils store, then reports
 * the reply to the view. Every list reply updates the public isMore flag, and applyResult is
 * called on every outcome, including thrown errors.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ClassCommentContract;
import com.talrivel.yly.model.TopicDetailsModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 描述：话题某条评论下的全部回复，以及回复评论
 */
public class ClassCommentPresenter extends BasePresenter<ClassCommentContract.View> implements ClassCommentContract.Presenter {
    /**
     * 服务端总页数大于当前页时为 true，界面据此决定是否加载下一页
     */
    public boolean isMore;
    private Context mContext;
    private TopicDetailsModel model = new TopicDetailsModel();

    public ClassCommentPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getAllComment(String topicId, String targetReplyId, final int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        // With no target reply the field is left out of the signed set, but null is still passed
        // to the model.
        if (targetReplyId != null) {
            ParameterUtils.putParams("targetReplyId", targetReplyId);
        }
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getAllComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), topicId, targetReplyId, currentPage)
                .subscribe(entity -> {
                    // Set before the success check and based only on the page count: with 3 pages,
                    // page 2 gives true and page 3 gives false; a null entity gives false.
                    isMore = entity.getEntity() != null && entity.getEntity().getPages() > currentPage;
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null) {
                        mView.showDataSuccess(entity);
                        mView.showContentView();
                    } else if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    }
                    mView.applyResult();
                }, e -> {
                    // A thrown error clears isMore, so the flag does not keep a value from an
                    // earlier page.
                    isMore = false;
                    mView.showDataError("获取评论回复异常:" + e.getMessage());
                    mView.applyResult();
                    Log.e("zqerror", "获取评论回复异常:" + e.getMessage());
                }));
    }

    @Override
    public void commentTopic(String topicId, long targetId, String content, long rootId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        // targetId and rootId are signed as text but passed to the model as longs, and both forms
        // come from the same arguments.
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.commentTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, topicId, targetId, content, rootId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.onCommentSuccess(response.getMessage());
                    } else {
                        mView.showDataError(response.getMessage());
                    }
                }, e -> {
                    mView.showDataError("评论异常:" + e.getMessage());
                    Log.e("zqerror", "评论异常:" + e.getMessage());
                }));
    }
}
