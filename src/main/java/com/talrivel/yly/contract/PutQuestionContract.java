/*
 * Ties a View typed to QuestionClassificationEntity to a three-method Presenter for question
 * types, image upload and posting a question. updateImg has the same shape as in
 * PublishTopicContract: an ArrayList of Files in, and an ImgEntity callback on the View.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PutQuestionEntity;
import com.talrivel.yly.entity.QuestionClassificationEntity;
import java.io.File;
import java.util.ArrayList;

/**
 * PutQuestion 的 View / Presenter 契约
 */
public interface PutQuestionContract {

    interface View extends BaseView<QuestionClassificationEntity> {
        void updateImg(ImgEntity imgEntity);
        void showPutQuestionSuccess(PutQuestionEntity putQuestionEntity);
    }

    interface Presenter {
        void getQuestionClassification(String teacherId);
        void updateImg(ArrayList<File> imgLists);
        /**
         * Takes eight Strings in a fixed order; imageStr is one String, unlike the File list taken
         * by updateImg.
         */
        void putQuestion(String privacy, String typeId, String teacherId, String context, String imageStr, String packageId, String courseId, String catalogId);
    }
}
