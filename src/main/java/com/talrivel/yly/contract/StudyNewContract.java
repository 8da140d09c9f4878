/*
 * Ties a View typed to StudyNewEntity to a Presenter of six argument-free loaders for live
 * courses, majors, free live, banners, play history and unread messages. The View has seven
 * callbacks, one matching each loader plus showHistoryError, which takes no argument.
 * showLiveCourseListSuccess takes the same StudyNewEntity that the View uses as its type argument.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ChooseBannerEntity;
import com.talrivel.yly.entity.LastPlayHistoryEntity;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.entity.StudyNewFreeLiveEntity;
import com.talrivel.yly.entity.StudyNewMajorEntity;
import com.talrivel.yly.entity.UserUnreadMsgEntity;

/**
 * StudyNew 的 View / Presenter 契约
 */
public interface StudyNewContract {

    interface View extends BaseView<StudyNewEntity> {
        void showLiveCourseListSuccess(StudyNewEntity studyNewEntity);
        void showMajorListSuccess(StudyNewMajorEntity entity);
        void showFreeLiveSuccess(StudyNewFreeLiveEntity studyNewFreeLiveEntity);
        void showBannerSuccess(ChooseBannerEntity chooseBannerEntity);
        void showHistorySuccess(LastPlayHistoryEntity lastPlayHistoryEntity);
        void showHistoryError();
        void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity);
    }

    interface Presenter {
        void getLiveCourseListData();
        void getMajorList();
        void getFreeLive();
        void getBanner();
        void getPlayHistory();
        void getUserUnReadMsg();
    }
}
