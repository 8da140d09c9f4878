/*
 * Couples a View typed to MsgEntity, with no callbacks of its own, with a Presenter that pages
 * messages, changes a status by msgId and userId, and removes by msgId.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.MsgEntity;

/**
 * MyMsg 的 View / Presenter 契约
 */
public interface MyMsgContract {

    interface View extends BaseView<MsgEntity> {
    }

    interface Presenter {
        void getMsgList(String currentPage);
        void changeMsgStatus(String msgId, String userId);
        void removeMsg(String msgId);
    }
}
