/*
 * Checks and submits a user's rating and comment for a course chapter. The comment must be
 * non-empty and at most 200 by StringUtils.signTextLength, and otherwise the request is not sent.
 * The loading view is shown first, so every exit path, including the early returns, calls
 * showContentView to clear it.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.FeedBackContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.FeedBackModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private Context mContext;
    private FeedBackModel feedBackModel;

    public FeedBackPresenter(Context mContext) {
        this.mContext = mContext;
        feedBackModel = new FeedBackModel();
    }

    @Override
    public void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Loading is shown before validation, so the rejection paths below must restore the
        // content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);
        // TextUtils.isEmpty treats both null and "" as empty, so both are rejected.
        if (TextUtils.isEmpty(comment)) {
            mView.showDataError("评价不能为空!");
            mView.showContentView();
            return;
        } else {
            // The limit is inclusive: a comment measuring exactly 200 passes, and 201 is rejected.
            if (StringUtils.signTextLength(comment) <= 200) {
                ParameterUtils.putParams("comment", comment);
            } else {
                mView.showDataError("评价不能超过200字!");
                mView.showContentView();
                return;
            }
        }
        // feel is added last, after the comment has passed the checks.
        ParameterUtils.putParams("feel", feel);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The arguments mirror the map entries one for one, so the sign covers the values actually
        // sent.
        addSubscription(feedBackModel.commentCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // Success and failure both clear the loading view; only the callback to
                        // the view differs.
                        if (publicEntity.isSuccess()) {
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's message is both logged and shown in the view.
                        Log.e("zqerror", "课程反馈异常:" + throwable.getMessage());
                        mView.showDataError("课程反馈异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
