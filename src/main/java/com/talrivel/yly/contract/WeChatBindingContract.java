/*
 * Pairs a PublicEntity view with a presenter that sends a binding message by phone number and
 * saves or updates an account.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;

/**
 * WeChatBinding 的 View / Presenter 契约
 */
public interface WeChatBindingContract {

    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void sendBindingMsg(String tel);
        void saveOrUpdateAccount(String realName, String accountType, String account);
    }
}
