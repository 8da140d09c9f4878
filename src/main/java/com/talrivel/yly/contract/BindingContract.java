/*
 * Pairs a View told of binding and unbinding results for each platform with a Presenter that
 * queries the current bindings, binds by tag and unbinds by app type with a password.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.BindingEntity;

/**
 * Binding 的 View / Presenter 契约
 */
public interface BindingContract {

    interface View extends BaseView<BindingEntity> {
        void onUnBindingSuccess(BindingEntity o, String platform);
        void onBindingSuccess(String platform, String name);
    }

    interface Presenter {
        void queryUserBundling();
        void bindingWith(String tag);
        void unBinding(String appType, String mPassWord);
    }
}
