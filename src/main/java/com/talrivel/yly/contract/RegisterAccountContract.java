/*
 * Ties a View typed to PublicEntity to a Presenter that requests a verification code by mobile and
 * registers with mobile, code, password and an agree flag. The View adds an error and a success
 * callback for the code.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * RegisterAccount 的 View / Presenter 契约
 */
public interface RegisterAccountContract {

    interface View extends BaseView<PublicEntity> {
        void VerificationCodeError(String msg);
        void VerificationCodeSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getVerificationCode(String mobile);
        void registerAccountId(String mobile, String mobileCode, String userPassword, boolean agree);
    }
}
