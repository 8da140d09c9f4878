/*
 * Ties a View typed to PublicEntity, with no callbacks of its own, to a Presenter taking a
 * feedback email and content as Strings.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * SysFeedBack 的 View / Presenter 契约
 */
public interface SysFeedBackContract {

    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void putSysFeedback(String feedBackEmail, String feedBackContent);
    }
}
