/*
 * Pairs the View that ClassMyFragment implements with a Presenter that pages by int. Rows arrive
 * through BaseView, an empty list through onDataEmpty with the user's name, and a reply with no
 * list through onDataNoEmpty.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ClassAllEntity;

/**
 * ClassMy 的 View / Presenter 契约
 */
public interface ClassMyContract {

    interface View extends BaseView<ClassAllEntity> {
        void onDataEmpty(String userName);
        void onDataNoEmpty(ClassAllEntity entity);
    }

    interface Presenter {
        void getMyClassList(int currentPage);
    }
}
