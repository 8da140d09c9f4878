/*
 * Declares a View typed to PublicEntity, with no callbacks of its own, and a Presenter whose
 * single method takes six Strings, among them quality, teach, comment and feel.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * FeedBack 的 View / Presenter 契约
 */
public interface FeedBackContract {

    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel);
    }
}
