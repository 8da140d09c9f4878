/*
 * Backs a question detail screen with six independent requests: posting a comment, loading the
 * question, its viewer list and its paged comments, liking it, and asking a follow-up. Each method
 * forwards its arguments to the matching API call, subscribes on the IO scheduler and observes on
 * the Android main thread. No state is kept between calls, so any list refresh after a write is up
 * to the caller.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.QuestionAttendEntity;
import com.talrivel.yly.entity.QuestionListEntity;
import com.talrivel.yly.entity.QuestionTeacherDetailEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionDetailModel {

    /**
     * parentId and toUserId are passed through as given, and this method does not check whether
     * they refer to an existing comment.
     */
    public Observable<PublicEntity> comment(String privateKey, String sign, String timeStamp, String userId, String qaId, String context, String parentId, String toUserId) {
        return RetrofitUtil.getDemoApi().comment(privateKey, sign, timeStamp, userId, qaId, context, parentId, toUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionTeacherDetailEntity> getQuestionDetail(String privateKey, String sign, String timeStamp, String userId, String questionId) {
        return RetrofitUtil.getDemoApi().getQuestionDetail(privateKey, sign, timeStamp, userId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs no user id, only the question id and the signing values.
     */
    public Observable<QuestionAttendEntity> getLookListByQuestionId(String privateKey, String sign, String timeStamp, String questionId) {
        return RetrofitUtil.getDemoApi().getLookListByQuestionId(privateKey, sign, timeStamp, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage is an int that goes to the API unchanged, and no lower bound is enforced here.
     */
    public Observable<QuestionListEntity> getCommentListByQuestionId(String privateKey, String sign, String timeStamp, String questionId, int currentPage) {
        return RetrofitUtil.getDemoApi().getCommentListByQuestionId(privateKey, sign, timeStamp, questionId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> questionLike(String privateKey, String sign, String timeStamp, String userId, String questionId) {
        return RetrofitUtil.getDemoApi().questionLike(privateKey, sign, timeStamp, userId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends follow-up text for an existing questionId and yields a PublicEntity result.
     */
    public Observable<PublicEntity> againAsk(String privateKey, String sign, String timeStamp, String userId, String questionId, String context) {
        return RetrofitUtil.getDemoApi().againAsk(privateKey, sign, timeStamp, userId, questionId, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
