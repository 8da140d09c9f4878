/*
 * Pairs a View typed to FreeLiveEntity with a Presenter for a paged history list and a reservation
 * keyed by liveId alone.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.FreeLiveEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * HistoryLiveList 的 View / Presenter 契约
 */
public interface HistoryLiveListContract {

    interface View extends BaseView<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity entity);
    }

    interface Presenter {
        /**
         * Takes day before month, unlike getFreeLiveList in FreeLiveContract, so arguments must be
         * passed in this order.
         */
        void getHistoryList(String year, String day, String month, String currentPage);
        void reservation(String liveId);
    }
}
