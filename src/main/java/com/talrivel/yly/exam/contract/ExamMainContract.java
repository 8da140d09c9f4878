/*
 * Single-request contract: getExamData takes no arguments, and the view adds nothing to a BaseView
 * typed with ExamMainEntity.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.exam.entity.ExamMainEntity;

/**
 * ExamMain 的 View / Presenter 契约
 */
public interface ExamMainContract {

    interface View extends BaseView<ExamMainEntity> {
    }

    interface Presenter {
        void getExamData();
    }
}
