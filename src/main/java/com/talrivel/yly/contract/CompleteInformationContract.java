/*
 * Pairs a PublicEntity-typed View with a Presenter that requests a code for a mobile number and
 * then submits it with a session id and an agreement flag.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * CompleteInformation 的 View / Presenter 契约
 */
public interface CompleteInformationContract {

    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void getVerificationCode(String mobile);
        void completeInformation(String mobileCode, String sessionId, String mobile, boolean agree);
    }
}
