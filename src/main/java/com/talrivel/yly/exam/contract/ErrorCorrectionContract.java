/*
 * Links an error-report screen to its presenter: the presenter sends a question's correction text
 * with an image string and uploads a list of files, and the view gets an ImgEntity back.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import java.io.File;
import java.util.ArrayList;

/**
 * ErrorCorrection 的 View / Presenter 契约
 */
public interface ErrorCorrectionContract {

    interface View extends BaseView<PublicEntity> {
        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {
        void errorCurrection(String questionId, String errorCorrContent, String imgStr);
        void updateImg(ArrayList<File> files);
    }
}
