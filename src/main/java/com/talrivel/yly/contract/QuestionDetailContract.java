/*
 * Declares a View typed to PublicEntity and a six-method Presenter for one question's detail,
 * viewers, comments, likes, replies and follow-up asks. The View has six callbacks: three take
 * specific entities for the teacher detail, attendance and the comment list, and three take a
 * PublicEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.QuestionAttendEntity;
import com.talrivel.yly.entity.QuestionListEntity;
import com.talrivel.yly.entity.QuestionTeacherDetailEntity;

/**
 * QuestionDetail 的 View / Presenter 契约
 */
public interface QuestionDetailContract {

    interface View extends BaseView<PublicEntity> {
        void showQuestionTeacherData(QuestionTeacherDetailEntity questionTeacherDetailEntity);
        void showAttendData(QuestionAttendEntity questionAttendEntity);
        void showQuestionListData(QuestionListEntity questionListEntity);
        void showLikeSuccess(PublicEntity publicEntity);
        void showCommentSuccess(PublicEntity publicEntity);
        void showAgainAskSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getQuestionDetailData(String questionId);
        void getLookListByQuestionId(String questionId);
        /**
         * The only paged method here; it takes currentPage as an int placed before questionId.
         */
        void getCommentListByQuestionId(int currentPage, String questionId);
        void questionLike(String userId, String questionId);
        /**
         * Keyed by qaId rather than questionId, with parentId and toUserId also passed as Strings.
         */
        void comment(String qaId, String context, String parentId, String toUserId);
        void againAsk(String questionId, String context);
    }
}
