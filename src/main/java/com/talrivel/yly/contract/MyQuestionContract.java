/*
 * Ties a View typed to MyQuestionEntity, with no callbacks of its own, to a Presenter taking an
 * indexNum and a status, both as Strings.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.MyQuestionEntity;

/**
 * MyQuestion 的 View / Presenter 契约
 */
public interface MyQuestionContract {

    interface View extends BaseView<MyQuestionEntity> {
    }

    interface Presenter {
        void getMyQuestionData(String indexNum, String status);
    }
}
