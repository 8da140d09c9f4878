/*
 * Declares a View typed to BaseBean<String>, with no callbacks of its own, and a Presenter of two
 * argument-free methods.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.BaseBean;

/**
 * Protocol 的 View / Presenter 契约
 */
public interface ProtocolContract {

    interface View extends BaseView<BaseBean<String>> {
    }

    interface Presenter {
        void getProtocol();
        void getPrivacy();
    }
}
