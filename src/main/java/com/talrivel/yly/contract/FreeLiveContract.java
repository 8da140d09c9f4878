/*
 * Ties a View typed to FreeLiveEntity to a Presenter that lists by year, month, day and page as
 * Strings and reserves by liveId and type. Its reservation callback takes a PublicEntity.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.FreeLiveEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * FreeLive 的 View / Presenter 契约
 */
public interface FreeLiveContract {

    interface View extends BaseView<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getFreeLiveList(String year, String month, String day, String currentPage);
        void reservation(String liveId, String type);
    }
}
