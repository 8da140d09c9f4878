/*
 * Pairs the View that ClassHotFragment implements, which adds a user name and an empty result,
 * with a Presenter that pages topics; the fragment never calls getMyTopic.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.TopicEntity;

/**
 * ClassHot 的 View / Presenter 契约
 */
public interface ClassHotContract {

    interface View extends BaseView<TopicEntity> {
        void setUserName(String userName);
        void onDataEmpty(TopicEntity entity);
    }

    interface Presenter {
        void getHotClassList(String currentPage);
        void getMyTopic(int which, int currentPage);
    }
}
