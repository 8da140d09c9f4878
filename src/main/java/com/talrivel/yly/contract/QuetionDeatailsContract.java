/*
 * Pairs a raw BaseView with two String callbacks, and a Presenter that declares no methods.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;

/**
 * QuetionDeatails 的 View / Presenter 契约
 */
public interface QuetionDeatailsContract {

    interface View extends BaseView {
        void showSucces(String meg);
        void showFails(String err);
    }

    interface Presenter {
    }
}
