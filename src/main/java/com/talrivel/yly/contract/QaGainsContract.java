/*
 * Couples a View typed to QaGainsEntity with a Presenter paged by an int pageNum plus an
 * argument-free getQaGains. The View's extra callbacks take the nested EntityBean and a String
 * msg.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.QaGainsEntity;

/**
 * QaGains 的 View / Presenter 契约
 */
public interface QaGainsContract {

    interface View extends BaseView<QaGainsEntity> {
        void setQaGainsList(QaGainsEntity.EntityBean qaGainsEntity);
        void setQaGains(String msg);
    }

    interface Presenter {
        void getQaGainsList(int pageNum);
        void getQaGains();
    }
}
