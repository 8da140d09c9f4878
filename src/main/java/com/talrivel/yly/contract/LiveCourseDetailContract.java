/*
 * Ties a View typed to LiveCourseDetailEntity to a Presenter of three void methods for detail
 * data, a free order and a play code. getLiveDetailData takes userId and courseId as ints, unlike
 * the String ids used by the other two methods. showBuyFeeResult takes no argument, so it carries
 * no outcome value.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.LiveCourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;

/**
 * LiveCourseDetail 的 View / Presenter 契约
 */
public interface LiveCourseDetailContract {

    interface View extends BaseView<LiveCourseDetailEntity> {
        void showBuyFeeResult();
        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity);
    }

    interface Presenter {
        void getLiveDetailData(int userId, int courseId);
        void createFreeOrder(String payType, String shopData, String orderForm);
        void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
