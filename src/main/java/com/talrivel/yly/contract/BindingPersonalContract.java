/*
 * Pairs a View and a Presenter for checking and binding a mobile number or an email with sent
 * codes, and for setting a password. The Presenter sends the codes, checks or performs the
 * bindings and sets the password. The View hears of sent codes, password results and generic
 * results as messages. Each code request takes a status string alongside the address.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * BindingPersonal 的 View / Presenter 契约
 */
public interface BindingPersonalContract {

    interface View extends BaseView<PublicEntity> {
        void sendCodeNum(PublicEntity publicEntity);
        void sendEmailCodeNum(String message);
        void setPerfectPwdSuccess(String message);
        void setLoginPwd();
        void applyResult(String entity);
    }

    interface Presenter {
        void sendMobileCode(String mobile, String status);
        void sendEmailCode(String email, String status);
        void bindingPhoneNum(String sessionId, String mobileCode, String mobile);
        /**
         * Takes the new number's code together with the old number's code, whereas bindingPhoneNum
         * takes a session id instead.
         */
        void bindingPhoneNumNew(String mobile, String mobileCode, String oldMobileCode);
        void checkBindingPhoneNum(String mobile, String mobileCode, String status);
        void bindingEmailNum(String email, String emailCode, String oldEmailCode);
        void checkBindingEmailNum(String email, String emailCode);
        void setPerfectPwd(String userPassword, String confirmPassword);
    }
}
