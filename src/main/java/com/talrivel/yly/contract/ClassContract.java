/*
 * Pairs a PublicEntity-typed BaseView with a Presenter, and neither adds a method.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * Class 的 View / Presenter 契约
 */
public interface ClassContract {

    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
    }
}
