/*
 * Couples a View typed to ExamMajorTvEntity with a Presenter of two argument-free methods. The
 * View adds one callback taking ExamMajorTvEntity again and one taking MyExamCountEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.exam.entity.MyExamCountEntity;

/**
 * ExamMainNew 的 View / Presenter 契约
 */
public interface ExamMainNewContract {

    interface View extends BaseView<ExamMajorTvEntity> {
        void onMajorTvSuccess(ExamMajorTvEntity examMajorTvEntity);
        void onExamDataSuccess(MyExamCountEntity examCountEntity);
    }

    interface Presenter {
        void getMajorTv();
        void getExamData();
    }
}
