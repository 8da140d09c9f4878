/*
 * Ties a View typed to PublicEntity to a two-method Presenter: login takes an account and a
 * password, and loginWith takes a name. The View has seven callbacks covering success and failure
 * for both flows, a third-party sign check and a user binding step.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.JudgeThirdPartySignEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * Login 的 View / Presenter 契约
 */
public interface LoginContract {

    interface View extends BaseView<PublicEntity> {
        void onLoginSuccess(PublicEntity entity);
        void onLoginFailure(PublicEntity entity);
        void loginWithCallback();
        /**
         * Also receives a type String beside the entity, unlike onLoginSuccess.
         */
        void onLoginWithSuccess(PublicEntity entity, String type);
        void thridPartySign(JudgeThirdPartySignEntity entity);
        void onLoginBindingUser(PublicEntity entity);
        void onLoginWithFailure(PublicEntity entity);
    }

    interface Presenter {
        void login(String account, String userPassWord);
        void loginWith(String name);
    }
}
