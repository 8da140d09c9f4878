/*
 * Free-exam records contract: the presenter loads grouped exam records and the user's custom
 * subjects and starts a custom paper from one string; the view gets the subjects through
 * showUserCustomSubject and the new paper through showExam.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;

/**
 * ExamFreeRecord 的 View / Presenter 契约
 */
public interface ExamFreeRecordContract {

    interface View extends BaseView<PublicEntity> {
        void showUserCustomSubject(ExamMajorTvEntity entity);
        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void getGroupExamRecord();
        void getExamFreeCustomSubject();
        void startExamFreeCustom(String custom);
    }
}
