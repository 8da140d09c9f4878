/*
 * Loads one question's detail screen and handles the actions on it: the question with the
 * teacher's answer, its onlookers, a paged comment list, liking, commenting and follow-up
 * questions. Each public method builds its parameters in ParameterUtils' static map in a fixed
 * order: reset, put, then read back. It signs that map, calls the matching QuestionDetailModel
 * method and hands the subscription to addSubscription, and results go back to mView. Requests
 * made as the current user read the id through userId(), but questionLike takes the id from its
 * caller. Empty comment or follow-up text is rejected before any request is built.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.QuestionDetailContract;
import com.talrivel.yly.model.QuestionDetailModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 描述：问答详情：问题与老师回答、围观的人、评论列表、点赞、评论和追问
 */
public class QuestionDetailPresenter extends BasePresenter<QuestionDetailContract.View> implements QuestionDetailContract.Presenter {
    /**
     * Used for the preferences lookup in userId() and for the connectivity check when the detail
     * request fails.
     */
    private Context mContext;
    /**
     * One model per presenter, and every request in this class goes through it.
     */
    private QuestionDetailModel model = new QuestionDetailModel();

    public QuestionDetailPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reads the stored user id as an int under Constant.USERIDKEY and returns it as text, because
     * every request field here is a String. A stored 42 is sent as "42".
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    //问题详情
    @Override
    public void getQuestionDetailData(String questionId) {
        // The id is read once into a local, so the value put into the signed map and the value
        // passed as a request field are the same.
        String userId = userId();
        // ParameterUtils is used through static calls, so the map is cleared first. Without the
        // reset, keys left over from an earlier request would be included in this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        // The timestamp is read back from the same map that getSign receives, so the timestamp
        // field sent is the one in the signed map.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getQuestionDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, questionId)
                .subscribe(entity -> {
                    // Success needs both the flag and a non-null entity. A successful reply
                    // without an entity falls to the else branch and shows the reply's message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The content view is shown in both branches, so the loading state ends
                        // whichever way the reply goes.
                        mView.showContentView();
                        mView.showQuestionTeacherData(entity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取问题详情异常:" + e.getMessage());
                    // A thrown error is split by connectivity: without a connection the net-error
                    // view appears, otherwise the retry view, so the user can request again.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    //围观的人
    @Override
    public void getLookListByQuestionId(String questionId) {
        // The onlooker list sends no userId, so the signed map holds only questionId and what
        // getParamsMap adds to it.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("questionId", questionId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getLookListByQuestionId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), questionId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showAttendData(entity);
                    } else {
                        // A failed reply shows its message, while a thrown error from this request
                        // is only logged and nothing is shown to the user.
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> Log.e("zqerror", "获取围观列表异常:" + e.getMessage())));
    }

    //评论列表，最后一页时 applyResult 结束加载更多
    @Override
    public void getCommentListByQuestionId(final int currentPage, String questionId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("questionId", questionId);
        // currentPage is put into the signed map as text and passed to the model as an int, and
        // both carry the same decimal digits.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getCommentListByQuestionId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), questionId, currentPage)
                .subscribe(entity -> {
                    // A page is shown only when the reply succeeded and both the entity and its
                    // list are present.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null) {
                        mView.showQuestionListData(entity);
                        // Load-more ends once the requested page is at or past getPages. With 3
                        // pages, requesting page 3 (3 <= 3) calls applyResult, while page 2 leaves
                        // loading open.
                        if (entity.getEntity().getPages() <= currentPage) {
                            mView.applyResult();
                        }
                    } else if (entity.isSuccess()) {
                        // A successful reply with no entity or no list is treated as having no
                        // more data and also ends load-more, so the list does not keep asking.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // Unlike the detail request, a thrown error here goes to showDataError with
                    // the exception text, and there is no connectivity check.
                    mView.showDataError("获取评论列表异常:" + e.getMessage());
                    Log.e("zqerror", "获取评论列表异常:" + e.getMessage());
                }));
    }

    //点赞/取消点赞
    @Override
    public void questionLike(String userId, String questionId) {
        // userId comes from the argument rather than from userId(), so the caller chooses whose
        // like is sent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.questionLike(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, questionId)
                .subscribe(entity -> {
                    // Only the success flag is checked here. The whole reply is passed to
                    // showLikeSuccess, whether or not it has an entity.
                    if (entity.isSuccess()) {
                        mView.showLikeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showDataError("点赞异常:" + e.getMessage());
                    Log.e("zqerror", "点赞异常:" + e.getMessage());
                }));
    }

    //评论；parentId 为被回复评论的 id，toUserId 为被回复的人，直接评论时都为 "0"
    @Override
    public void comment(String qaId, String context, String parentId, String toUserId) {
        // TextUtils.isEmpty treats null and "" alike, so both stop here with a message and no
        // request. Whitespace-only text still passes.
        if (TextUtils.isEmpty(context)) {
            mView.showDataError("评论内容不能为空");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("qaId", qaId);
        ParameterUtils.putParams("context", context);
        ParameterUtils.putParams("parentId", parentId);
        ParameterUtils.putParams("toUserId", toUserId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // Each request field passed here is the same variable that was put into the signed map, so
        // the signed values and the sent values agree.
        addSubscription(model.comment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, qaId, context, parentId, toUserId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCommentSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showDataError("评论异常:" + e.getMessage());
                    Log.e("zqerror", "评论异常:" + e.getMessage());
                }));
    }

    //追问
    @Override
    public void againAsk(String questionId, String context) {
        // Same guard as comment(): null or empty text reports a message and returns before the
        // parameter map is touched.
        if (TextUtils.isEmpty(context)) {
            mView.showDataError("追问内容不能为空");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("context", context);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The follow-up is sent as the current user from preferences, with the question id and
        // text that were signed above.
        addSubscription(model.againAsk(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, questionId, context)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showAgainAskSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showDataError("追问异常:" + e.getMessage());
                    Log.e("zqerror", "追问异常:" + e.getMessage());
                }));
    }
}
